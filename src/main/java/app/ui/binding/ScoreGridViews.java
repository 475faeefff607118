/*
 * Groups a LinearLayout root, a GridLayout and a title TextView, each stored exactly as passed
 * with no lookups or checks.
 */
package app.ui.binding;

import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScoreGridViews {
    public final LinearLayout root;
    public final GridLayout grid;
    public final TextView titleLabel;

    public ScoreGridViews(LinearLayout rootView,
                                GridLayout grid, TextView titleLabel) {
        this.root = rootView;
        this.grid = grid;
        this.titleLabel = titleLabel;
    }
}

/*
 * Groups a header's root view with one label and two column layouts. Arguments are positional, so
 * callers must pass the label third and the left column fourth for each view to land in its
 * intended field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScoreHeaderViews {
    public final View rootView;
    public final LinearLayout leftColumn;
    public final TextView label;
    public final LinearLayout rightColumn;

    public ScoreHeaderViews(View rootView,
                                  LinearLayout layout, TextView label, LinearLayout leftColumn,
                                  LinearLayout rightColumn) {
        this.rootView = rootView;
        this.label = label;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
    }
}

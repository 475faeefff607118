/*
 * Groups a score row's root view, left and right column layouts and a value label. The
 * constructor's fourth parameter, another LinearLayout, sits between the columns and the label, so
 * argument order matters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScoreRowViews {
    public final View rootView;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final TextView valueLabel;

    public ScoreRowViews(View rootView,LinearLayout leftColumn, LinearLayout rightColumn, LinearLayout scoreLayout, TextView valueLabel) {
        this.rootView = rootView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.valueLabel = valueLabel;
    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoundResultViews {
    public final RelativeLayout rootView;


    public final LinearLayout bottom;
    public final TextView bottomLeftLabel;
    public final TextView bottomRightLabel;
    public final TextView centerLabel;
    public final TextView leftLabel;
    public final LinearLayout middle;
    public final ImageView rightIcon;
    public final TextView rightLabel;
    public final TextView topLeftLabel;

    /**
     * Same argument shape as ResultRowViews. The fifth argument, layout, and the last,
     * topRightLabel, are kept in no field. With three LinearLayouts and seven TextViews, a swapped
     * pair still compiles.
     */
    public RoundResultViews(RelativeLayout rootView,
                                  LinearLayout bottom, TextView bottomLeftLabel, TextView bottomRightLabel, LinearLayout layout, TextView centerLabel,
                                  TextView leftLabel, LinearLayout middle, TextView rightLabel, TextView topLeftLabel, ImageView rightIcon, TextView topRightLabel) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.bottomLeftLabel = bottomLeftLabel;
        this.bottomRightLabel = bottomRightLabel;
        this.middle = middle;
        this.centerLabel = centerLabel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.topLeftLabel = topLeftLabel;
        this.rightIcon = rightIcon;

    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ResultRowViews {
    public final RelativeLayout rootView;

    public final LinearLayout bottomLayout;
    public final TextView bottomLeftLabel;
    public final TextView bottomRightLabel;
    public final TextView centerLabel;
    public final TextView leftLabel;
    public final LinearLayout middleLayout;
    public final ImageView rightIcon;
    public final TextView rightLabel;
    public final TextView topLeftLabel;

    /**
     * Arguments are positional. The fifth, layout, and the last, topRightLabel, are kept in no
     * field, and rightIcon is set from topRightIcon. With three LinearLayouts and seven TextViews
     * sharing types, a swapped pair still compiles.
     */
    public ResultRowViews(RelativeLayout rootView,
                                LinearLayout bottomLayout, TextView bottomLeftLabel, TextView bottomRightLabel, LinearLayout layout, TextView centerLabel,
                                TextView leftLabel, LinearLayout middleLayout, TextView rightLabel, TextView topLeftLabel, ImageView topRightIcon, TextView topRightLabel) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bottomLeftLabel = bottomLeftLabel;
        this.bottomRightLabel = bottomRightLabel;
        this.middleLayout = middleLayout;
        this.centerLabel = centerLabel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.topLeftLabel = topLeftLabel;
        this.rightIcon = topRightIcon;

    }
}

/*
 * Groups the views that make up one seat's display under a RelativeLayout root, storing every
 * constructor argument in the field of the same name with no lookups or null checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SeatViews {
    public final RelativeLayout rootView;
    public final ImageView avatar;
    public final ImageView badge;
    public final RelativeLayout container;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final TextView label;
    public final ImageView seatIcon;

    /**
     * Seven of the parameters are ImageView, so swapping two of them still compiles and simply
     * stores each view in the other's field.
     */
    public SeatViews(RelativeLayout rootView,
                           ImageView avatar, ImageView badge, RelativeLayout container, ImageView icon1,
                           ImageView icon2, ImageView icon3, ImageView icon4, TextView label, ImageView seatIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.label = label;
        this.seatIcon = seatIcon;
    }
}

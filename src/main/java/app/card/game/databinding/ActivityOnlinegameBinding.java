/*
 * Keeps the online game screen's views in final fields that callers read directly, filled once by
 * the constructor. Every stored field takes the argument of the same name except two: gameLayout
 * is set from bottomLayout, and icon from levelIcon. The fields are declared in a different order
 * from the arguments, so the field list is no guide to the call.
 */
package app.card.game.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.common.CircleProgressBar;

public final class ActivityOnlinegameBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout topLayout;
    public final ImageView avatar;
    public final ImageView badge;
    public final RelativeLayout gameLayout;
    public final TextView nameLabel;
    public final CircleProgressBar timer;
    public final TextView scoreLabel;
    public final ImageView icon;
    public final TextView statusLabel;
    public final CircleProgressBar progress;

    /**
     * Arguments are positional and ordered differently from the fields. The fifth argument, icon,
     * is kept in no field, and the icon field is set from levelIcon, the tenth argument. The two
     * CircleProgressBar arguments, timer and progress, are easy to swap.
     */
    public ActivityOnlinegameBinding(RelativeLayout rootView,
                                 RelativeLayout topLayout, RelativeLayout bottomLayout, ImageView avatar, ImageView icon,
                                 ImageView badge, TextView scoreLabel, CircleProgressBar timer, TextView nameLabel, ImageView levelIcon, TextView statusLabel,
                                 CircleProgressBar progress) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        // The third argument lands here. There is no bottomLayout field, so the bottom panel is
        // reached only as gameLayout.
        this.gameLayout = bottomLayout;
        this.avatar = avatar;
        this.badge = badge;
        this.nameLabel = nameLabel;
        this.timer = timer;
        this.scoreLabel = scoreLabel;
        this.icon = levelIcon;
        this.statusLabel = statusLabel;
        this.progress = progress;
    }
}

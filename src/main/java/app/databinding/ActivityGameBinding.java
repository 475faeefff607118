/*
 * Keeps the views of a four-seat game screen in final fields so callers reach each seat's name,
 * timer and icon without looking them up. The constructor takes eighteen views and keeps
 * seventeen: seat1Icon is accepted and stored nowhere, and seat2Layout is stored under the name
 * gameLayout. Each seat has its own CircleProgressBar timer, filled from the argument of the same
 * name.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.common.CircleProgressBar;

/**
 * View holder for four seat panels, and the seats differ. Only seats 1 and 2 have a layout and an
 * avatar, only seat 3 has a score label, and seat 1 has no icon field.
 */
public final class ActivityGameBinding {
    public final RelativeLayout rootView;
    public final ImageView seat1Avatar;
    public final TextView seat1Name;
    public final CircleProgressBar seat1Timer;
    public final RelativeLayout seat1Layout;
    public final ImageView seat2Avatar;
    public final ImageView seat2Icon;
    public final TextView seat2Name;
    public final CircleProgressBar seat2Timer;
    /**
     * Holds the third constructor argument, seat2Layout, so seat 2's panel is reached under this
     * name.
     */
    public final RelativeLayout gameLayout;
    public final TextView seat3Name;
    public final ImageView seat3Icon;
    public final TextView seat3Score;
    public final CircleProgressBar seat3Timer;
    public final ImageView seat4Icon;
    public final TextView seat4Name;
    public final CircleProgressBar seat4Timer;

    /**
     * Arguments are positional, and their order differs from the field order. For example,
     * seat2Layout comes third and seat1Icon sits between the two avatars. A swapped pair of
     * same-typed views still compiles.
     */
    public ActivityGameBinding(RelativeLayout rootView,
                                  RelativeLayout seat1Layout, RelativeLayout seat2Layout, ImageView seat1Avatar, ImageView seat1Icon, ImageView seat2Avatar, TextView seat1Name,
                                  CircleProgressBar seat1Timer, ImageView seat2Icon, TextView seat2Name, CircleProgressBar seat2Timer, TextView seat3Name, ImageView seat3Icon,
                                  TextView seat3Score, CircleProgressBar seat3Timer, ImageView seat4Icon, TextView seat4Name, CircleProgressBar seat4Timer) {
        // All fields are final, so a holder stays bound to one set of views for its whole life,
        // and new views need a new holder.
        this.rootView = rootView;
        this.seat1Layout = seat1Layout;
        this.gameLayout = seat2Layout;
        this.seat1Avatar = seat1Avatar;
        this.seat2Avatar = seat2Avatar;
        this.seat1Name = seat1Name;
        this.seat1Timer = seat1Timer;
        this.seat2Icon = seat2Icon;
        this.seat2Name = seat2Name;
        this.seat2Timer = seat2Timer;
        this.seat3Name = seat3Name;
        this.seat3Icon = seat3Icon;
        this.seat3Score = seat3Score;
        this.seat3Timer = seat3Timer;
        this.seat4Icon = seat4Icon;
        this.seat4Name = seat4Name;
        this.seat4Timer = seat4Timer;
    }
}

/*
 * When run, adds the end screen's dialog root to the given overlay layout; getLayout throws if
 * showEndDialog has not set it yet.
 */
package app.game.screen;

import android.widget.RelativeLayout;

public final class AddLayoutRunnable implements Runnable {
    public final RelativeLayout layout;
    public final GameEndScreen owner;


    public AddLayoutRunnable(GameEndScreen owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.addView(GameEndScreen.getLayout(this.owner));
    }
}

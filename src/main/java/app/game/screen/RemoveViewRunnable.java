/*
 * Removes a child view from its parent when run, doing nothing if either reference is null, so the
 * step can be posted to a handler.
 */
package app.game.screen;

import android.widget.RelativeLayout;

public final class RemoveViewRunnable implements Runnable {
    public final RelativeLayout child;
    public final RelativeLayout parent;

    public RemoveViewRunnable(RelativeLayout parent, RelativeLayout child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void run() {
        if (this.parent != null && this.child != null) {
            this.parent.removeView(this.child);
        }
    }
}

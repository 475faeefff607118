/*
 * Tears down the views of the AnimateOutAction it was built with when the animator ends, reading
 * binding and parent from that action; the other callbacks do nothing.
 */
package app.deal;

import android.animation.Animator;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * [AnimatorListener] that clears the grid and container views
 * and removes the container from its parent once the animation ends.
 */

public final class ContainerRemovalListener implements Animator.AnimatorListener {

    public final AnimateOutAction action;

    public ContainerRemovalListener(AnimateOutAction action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LinearLayout root = action.binding.root;

        // Teardown needs children in root and a non-null grid. Once root is emptied, a later end
        // callback finds no children and does nothing. The grid is cleared before root.
        if (root.getChildCount() > 0) {
            GridLayout grid = action.binding.grid;
            if (grid != null) {
                grid.removeAllViews();
                action.binding.root.removeAllViews();
                action.parent.removeView(action.binding.root);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

}

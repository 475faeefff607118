/*
 * Ties the overlay's bottom layout visibility to an animation: it is made visible when the
 * animation starts and set to GONE when it ends or is cancelled, so it only takes space while
 * animating.
 */
package app.onlinegame;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final GameOverlay owner;

    public VisibilityAnimatorListener(GameOverlay owner) {
        this.owner = owner;
    }

    @Override // android.animation.Animator$AnimatorListener
    public void onAnimationStart(Animator animator) {
        // bottomLayout is read anew on each callback and skipped when null, so the listener
        // tolerates the overlay not having the layout.
        LinearLayout linearLayout = this.owner.bottomLayout;
        if (linearLayout != null && linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.animation.Animator$AnimatorListener
    public void onAnimationEnd(Animator animator) {
        LinearLayout linearLayout = this.owner.bottomLayout;
        if (linearLayout != null && linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override // android.animation.Animator$AnimatorListener
    public void onAnimationCancel(Animator animator) {
        LinearLayout linearLayout = this.owner.bottomLayout;
        if (linearLayout != null && linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats leave visibility unchanged.
     */
    @Override // android.animation.Animator$AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }
}

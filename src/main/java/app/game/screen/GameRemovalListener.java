/*
 * On animation end, empties the overlay root and detaches it from the game layout held in
 * GameViewParams. It then invokes that object's new-game callback. The start, repeat and cancel
 * callbacks do nothing.
 */
package app.game.screen;

import android.animation.Animator;

import app.ui.binding.AdContainerBinding;

/**
 * [AnimatorListener] that, when the animation ends,
 * removes the overlay from the game layout
 * and invokes the new game callback.
 */
public final class GameRemovalListener implements Animator.AnimatorListener {

    public final GameViewParams             gameViewParams;
    public final AdContainerBinding overlay;

    public GameRemovalListener(GameViewParams gameViewParams, AdContainerBinding overlay) {
        this.gameViewParams = gameViewParams;
        this.overlay        = overlay;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.rootView.removeAllViews();
        gameViewParams.gameLayout.removeView(overlay.rootView);
        // The callback runs last, after the overlay is gone from the layout.
        gameViewParams.newGameButtonClick.invoke();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

}

package app.deal;

import android.animation.Animator;

import com.ixderio.zsirozas.common.CircleProgressBar;

import kotlin.jvm.functions.Function0;

/**
 * [Animator.AnimatorListener] that resets the progress of
 * the [CircleProgressBar] when cancelled and invokes a callback
 * when the animation ends with progress left.
 */

public final class ProgressAnimationListener implements Animator.AnimatorListener {

    public final CircleProgressBar progressBar;
    public final Function0 onComplete;

    public ProgressAnimationListener(CircleProgressBar progressBar, Function0 onComplete) {
        this.progressBar = progressBar;
        this.onComplete = onComplete;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Zero progress marks a cancelled run; Android reports end after cancel, and the check in
        // onAnimationEnd then skips onComplete.
        this.progressBar.setProgress(0.0F);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onComplete runs only when the final progress is nonzero.
        if (progressBar.getProgress() != 0.0F) {
            onComplete.invoke();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

}

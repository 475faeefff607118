/*
 * Holds an animator, a score grid binding and a parent view, and when invoked hands all three to a
 * ContainerRemovalListener. It sets an InvertedInterpolator wrapping an AccelerateInterpolator,
 * then starts the animator. The container is torn down only after the animator ends.
 */
package app.deal;

import android.animation.AnimatorSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import app.ui.binding.ScoreGridViews;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs an [AnimatorSet] and, once it ends, clears the container
 * views and removes the container from its parent.
 */

public final class AnimateOutAction extends Lambda<Unit> implements Function0<Unit> {

    public final AnimatorSet animator;
    public final ScoreGridViews binding;
    public final ViewGroup parent;

    public  AnimateOutAction(AnimatorSet animator, ScoreGridViews binding, ViewGroup parent) {
        super(0);
        this.animator = animator;
        this.binding  = binding;
        this.parent   = parent;
    }

    @Override
    public Unit invoke() {
        // The listener is attached before start() so that it is registered when the end callback
        // fires; it reads binding and parent back through this action.
        animator.addListener(new ContainerRemovalListener(this));
        animator.setInterpolator(new InvertedInterpolator(new AccelerateInterpolator()));
        animator.start();
        return Unit.INSTANCE;
    }

}

/*
 * Mirrors another interpolator's output as 1 minus it; for a linear delegate, input 0.25 gives
 * 0.75, so progress runs from 1 down to 0.
 */
package app.deal;

import android.view.animation.Interpolator;

public final class InvertedInterpolator implements Interpolator {
    public final Interpolator delegate;

    @Override
    public float getInterpolation(float input) {
        return 1.0F - this.delegate.getInterpolation(input);
    }

    public InvertedInterpolator(Interpolator delegate) {
        super();
        this.delegate = delegate;
    }
}

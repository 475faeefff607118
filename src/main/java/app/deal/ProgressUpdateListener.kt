/*
 * Sets a CircleProgressBar's progress to the animated value on every frame of a ValueAnimator, so
 * the bar follows the animator's range, duration and interpolation.
 */
package app.deal

import android.animation.ValueAnimator
import com.ixderio.zsirozas.common.CircleProgressBar

class ProgressUpdateListener(pb : CircleProgressBar) : ValueAnimator.AnimatorUpdateListener {

    private val progressBar : CircleProgressBar = pb

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as ofFloat does, or this cast throws.
        val value = animation?.animatedValue as Float
        progressBar.setProgress(value)
    }

}

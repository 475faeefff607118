/*
 * Turns a plain callback into an AnimatorListener that runs it when the animation ends; start,
 * cancel and repeat events do nothing.
 */
package app.deal

import android.animation.Animator

class DealEndListener(
    private val onDealFinished: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Not used
    }

    override fun onAnimationEnd(animation: Animator) {
        onDealFinished()
    }

    override fun onAnimationCancel(animation: Animator) {
        // Not used
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Not used
    }
}

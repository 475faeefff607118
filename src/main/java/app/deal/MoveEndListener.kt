/*
 * Animator listener that calls the callback with the CardPlayer given at construction when the
 * animation ends, so the move reports its winner. Other events are ignored.
 */
package app.deal

import android.animation.Animator
import app.cards.table.CardPlayer

class MoveEndListener(
    private val onMoveFinished: (winner: CardPlayer) -> Unit,
    private val cardPlayer: CardPlayer
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Not used
    }

    override fun onAnimationEnd(animator: Animator) {
        onMoveFinished(cardPlayer)
    }

    override fun onAnimationCancel(animator: Animator) {
        // Not used
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Not used
    }
}

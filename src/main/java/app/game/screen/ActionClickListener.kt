/*
 * Tears down the game-end dialog, then runs the supplied action. It empties the dialog container,
 * removes the dialog layout's parent from the game layout and detaches the container from its own
 * parent.
 */
package app.game.screen

import android.view.View
import android.view.ViewGroup

class ActionClickListener(m: GameEndScreen, a: () -> Unit) : View.OnClickListener {

    private val action : () -> Unit = a
    private val owner : GameEndScreen = m

    override fun onClick(v: View?) {
        owner.dialogContainer.removeAllViews()
        owner.gameLayout.removeView(owner.layout.parent as ViewGroup)
        (owner.dialogContainer.parent as ViewGroup).removeView(owner.dialogContainer)
        action()
    }

}

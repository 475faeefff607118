/*
 * Removes the end dialog with the same teardown as ActionClickListener, then hands control to the
 * owner's onMenuClick.
 */
package app.game.screen

import android.view.View
import android.view.ViewGroup

class MenuClickListener(m: GameEndScreen) : View.OnClickListener {

    private val owner = m

    override fun onClick(v: View?) {
        owner.dialogContainer.removeAllViews()
        owner.gameLayout.removeView(owner.layout.parent as ViewGroup)
        (owner.dialogContainer.parent as ViewGroup).removeView(owner.dialogContainer)
        owner.onMenuClick()
    }

}

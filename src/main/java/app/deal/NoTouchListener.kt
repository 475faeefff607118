/*
 * Dims an ImageView's drawable while it is pressed and clears the dim on lift or cancel. Every
 * event returns false, so the touch is left to the view's own handling.
 */
package app.deal

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.ImageView

class NoTouchListener : View.OnTouchListener {

    /**
     * Alpha 128 of 255 lets the filter cover the image at about half strength.
     */
    private val dimColor : Int = Color.argb(128, 64, 64, 32)

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            ACTION_DOWN -> {
                v as ImageView
                v.drawable.setColorFilter(dimColor, PorterDuff.Mode.SRC_ATOP)
            }
            ACTION_UP -> {
                v as ImageView
                v.drawable.clearColorFilter()
            }
            ACTION_CANCEL -> {
                v as ImageView
                v.drawable.clearColorFilter()
            }
            else -> return false
        }
        v as ImageView
        v.invalidate()
        return false
    }
}

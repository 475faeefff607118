/*
 * Tints a pressed CardTextView's drawable while the finger stays over it and clears the tint when
 * the finger leaves, lifts or is cancelled. A lift inside the view's bounds hands the view to the
 * ViewConsumer. Every event returns true, so this listener keeps receiving the whole gesture.
 */
package app.deal

import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View

class CardTouchListener(l : ViewConsumer) : View.OnTouchListener {

    private val listener : ViewConsumer = l
    // translucent tint laid over a pressed card
    private val tintColor : Int = 0x40B0B050

    /**
     * The bounds are in the view's own coordinates and are exclusive, so a touch exactly at x = 0
     * or x = width counts as outside.
     */
    fun isTouchInside(v: View, event: MotionEvent) : Boolean {
        return (event.getX() > 0.0F && event.getX() < v.getWidth() && event.getY() > 0.0F && event
                .getY() < v.getHeight())
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            ACTION_DOWN -> {
                // The cast requires the touched view to be a CardTextView, or it throws.
                v as CardTextView
                v.drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            }
            // A lift inside clears the tint, redraws and reports the card. This branch returns
            // early, so it skips the shared invalidate below.
            ACTION_UP -> {
                if (isTouchInside(v!!, event)) {
                    v as CardTextView
                    v.drawable.clearColorFilter()
                    v.invalidate()
                    listener.accept(v)
                }
                return true
            }
            // Dragging back inside reapplies the tint, so the highlight follows the finger.
            ACTION_MOVE -> {
                if (isTouchInside(v!!, event)) {
                    v as CardTextView
                    v.drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                }
                else {
                    v as CardTextView
                    v.drawable.clearColorFilter()
                }
            }
            ACTION_CANCEL -> {
                v as CardTextView
                v.drawable.clearColorFilter()
            }
            else -> return true
        }
        // DOWN, MOVE and CANCEL fall through to here so the view redraws with its new filter.
        v as CardTextView
        v.invalidate()
        return true
    }
}

/*
 * Gathers the end-of-game dialog's views from whichever binding was inflated, normal or landscape,
 * into one set of fields, so callers need not know which one was used. With large text it widens
 * the dialog and the ad by half and enlarges the fonts. Later, styleAdView sizes the asset views
 * of each bound native ad.
 */
package app.game.screen

import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import app.ui.binding.LandscapeGameEndDialogBinding
import app.ui.binding.NormalGameEndDialogBinding
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * normalBinding wins whenever it is non-null. Otherwise landscapeBinding must be non-null, or the
 * !! below throws.
 */
class EndDialogView(
        normalBinding : NormalGameEndDialogBinding?,
        landscapeBinding: LandscapeGameEndDialogBinding?,
        largeText : Boolean, isPortrait : Boolean) {

    val layout : RelativeLayout
    val newGameButton : TextView
    val menuButton : TextView
    val isLarge : Boolean = largeText
    val winnerText : TextView
    val messageText : TextView
    val row1 : TableRow
    val name1 : TextView
    val score1 : TextView
    val row2 : TableRow
    val name2 : TextView
    val score2 : TextView
    val row3 : TableRow
    val name3 : TextView
    val score3 : TextView
    val adContainer: RelativeLayout
    val adView : NativeAdView
    // Set once styleAdView has scaled the ad's views, so a later ad in this view keeps their size.
    private var adScaled = false

    init {
        if (normalBinding != null) {
            layout = normalBinding.layout
            newGameButton = normalBinding.action6
            menuButton = normalBinding.action1
            winnerText = normalBinding.action15
            messageText = normalBinding.action2
            row1 = normalBinding.action7
            name1 = normalBinding.action3
            score1 = normalBinding.action10
            row2 = normalBinding.action8
            name2 = normalBinding.action4
            score2 = normalBinding.action11
            row3 = normalBinding.action9
            name3 = normalBinding.action5
            score3 = normalBinding.action12
            adContainer = normalBinding.adbannerContainer
            adView = normalBinding.adbanner.adView
        }
        else {
            layout = landscapeBinding!!.layout
            newGameButton = landscapeBinding.action6
            menuButton = landscapeBinding.action1
            winnerText = landscapeBinding.action15
            messageText = landscapeBinding.action2
            row1 = landscapeBinding.action7
            name1 = landscapeBinding.action3
            score1 = landscapeBinding.action10
            row2 = landscapeBinding.action8
            name2 = landscapeBinding.action4
            score2 = landscapeBinding.action11
            row3 = landscapeBinding.action9
            name3 = landscapeBinding.action5
            score3 = landscapeBinding.action12
            adContainer = landscapeBinding.adbannerContainer
            adView = landscapeBinding.adbanner.adView
        }
        // Widths scale from their current layout params, so 200 px becomes 300. The init block
        // runs once per instance, so this scaling happens only once.
        if (isLarge) {
            layout.layoutParams.width = (layout.layoutParams.width * 1.5F).toInt()
            adView.layoutParams.width = (adView.layoutParams.width * 1.5F).toInt()
            // These sizes are in dip rather than sp, so they do not follow the user's font scale.
            // The ad text in styleAdView does follow it.
            winnerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            name1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            score1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            name2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            score2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            name3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            score3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            menuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            newGameButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            // The ad's top margin is tripled only in portrait, so 10 px becomes 30. The cast
            // requires the container's params to be LinearLayout.LayoutParams.
            if (isPortrait) {
                (adContainer.layoutParams as LinearLayout.LayoutParams).topMargin = 3 * (adContainer.layoutParams as LinearLayout.LayoutParams).topMargin
            }
        }

    }

    /**
     * Resizes only the asset views the bound ad has set and skips null ones. Widths scale from
     * their current params, and only the first call scales them by 1.5.
     */
    fun styleAdView() {
        // Text sizes are absolute values, so setting them on every call gives the same result each
        // time. The casts require the call-to-action to be a Button and the other assets to be
        // TextViews.
        adView.callToActionView?.let {
            (it as Button).setTextSize(TypedValue.COMPLEX_UNIT_SP,  if (isLarge) 16.0F else 13.0F)
        }
        adView.headlineView?.let {
            (it as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP,  if (isLarge) 19.0F else 16.0F)
        }
        adView.bodyView?.let {
            (it as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP,  if (isLarge) 17.0F else 12.0F)
        }
        adView.advertiserView?.let {
            (it as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP,  if (isLarge) 18.0F else 14.0F)
        }
        // Width scaling multiplies the current value, so running it again would compound it: 100
        // would become 150, then 225.
        if (adScaled) return
        // The flag is set even when isLarge is false, so this point is passed only once per view.
        adScaled = true
        if (isLarge) {
            adView.callToActionView?.let {
                it.layoutParams.width = (it.layoutParams.width * 1.5F).toInt()
            }
            // The media view grows in both dimensions, so 120x80 becomes 180x120.
            adView.mediaView?.let{
                it.layoutParams.width = (it.layoutParams.width * 1.5F).toInt()
                it.layoutParams.height = (it.layoutParams.height * 1.5F).toInt()
            }
        }
    }
}

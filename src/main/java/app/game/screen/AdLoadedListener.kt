package app.game.screen

import android.app.Activity
import android.content.Context
import f.d.b.b.a.y.b

/**
 * Does nothing unless context is a live Activity; for a destroyed one the ad is never stored or
 * bound.
 */
class AdLoadedListener(m: GameEndScreen, context: Context) : b.c {

    private val owner = m
    private val context: Context = context

    override fun a(unifiedNativeAd: b) {
        if ((context as Activity).isDestroyed) {
            unifiedNativeAd.a()
            return
        }
        owner.bannerAds?.a()
        owner.bannerAds = unifiedNativeAd
        owner.helper.bindAdView(unifiedNativeAd, owner.endDialogView.adView)
        owner.endDialogView.styleAdView()
    }
}

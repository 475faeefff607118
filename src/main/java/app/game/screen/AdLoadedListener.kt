/*
 * Installs a newly loaded native ad into the end dialog, replacing any earlier ad, then binds it
 * and styles its views.
 */
package app.game.screen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoadedListener(m: GameEndScreen, context: Context) : NativeAd.OnNativeAdLoadedListener {

    private val owner = m
    private val context: Context = context

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // The cast requires the context to be an Activity. If that activity is already destroyed,
        // the ad is released at once instead of being bound.
        if ((context as Activity).isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        // The previous ad is destroyed before it is replaced, so its resources are freed.
        owner.bannerAds?.destroy()
        owner.bannerAds = unifiedNativeAd
        owner.helper.bindAdView(unifiedNativeAd, owner.endDialogView.adView)
        owner.endDialogView.styleAdView()
    }
}

/*
 * A native ad that arrives after the statistics activity is destroyed is destroyed at once.
 * Otherwise, the ad held before is destroyed, and the new one is stored in stats.adLoader and
 * bound into the statistics view's ad view.
 */
package app.onlinegame

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Binds the loaded native ad into the online statistics view, keeping only the newest ad.
 */
class NativeAdLoadedListener(private val stats: OnlineStatsView) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        if ((stats.context as Activity).isDestroyed) {
            nativeAd.destroy()
            return
        }
        stats.adLoader?.destroy()
        stats.adLoader = nativeAd
        stats.itemCache.bindAdView(nativeAd, OnlineStatsView.getStatsView(stats).adView)
    }
}

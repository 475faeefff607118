package app.ui.stats

import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import com.ixderio.zsirozas.stat.StatisticsActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Binds each loaded native ad into the statistics screen, keeping the newest one in adHolder and
 * scaling its text and views up when the layout is wide.
 */
class StatisticsAdBinder(private val activity: StatisticsActivity) : NativeAd.OnNativeAdLoadedListener {
    // Set once the ad's views are scaled, so a later ad bound into the same view keeps their size.
    private var adScaled = false

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // If the activity is already destroyed, the new ad is destroyed and it is neither
        // stored nor bound.
        if (activity.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        // The previously held ad is destroyed before adHolder takes the new one.
        activity.adHolder?.destroy()
        activity.adHolder = unifiedNativeAd
        activity.statsHelper.bindAdView(unifiedNativeAd, StatisticsActivity.getStatisticsView(activity).adView)
        val v = StatisticsActivity.getStatisticsView(activity)
        (v.adView.callToActionView as Button?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (v.isWide) 16F else 13F)
        (v.adView.headlineView as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (v.isWide) 19F else 16F)
        (v.adView.bodyView as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (v.isWide) 17F else 12F)
        (v.adView.advertiserView as TextView?)?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (v.isWide) 18F else 14F
        )
        // Sizes are scaled from the current layout values, so a 200 px width becomes 300 px.
        if (adScaled) return
        adScaled = true
        if (v.isWide) {
            v.adView.callToActionView?.let {
                it.layoutParams.width = (it.layoutParams.width * 1.5F).toInt()
            }
            v.adView.mediaView?.let {
                it.layoutParams.width = (it.layoutParams.width * 1.5F).toInt()
                it.layoutParams.height = (it.layoutParams.height * 1.5F).toInt()
            }
        }
    }

}

/*
 * Receives each loaded native ad for the settings screen, keeps it as the activity's single held
 * ad, binds it into the ad view and then scales the ad's text to the screen's text-size mode.
 */
package app.settings.nativead

import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.ixderio.zsirozas.settings.SettingsActivity

class SettingsAdListener(
    private val activity: SettingsActivity
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An ad that arrives after the activity is gone is destroyed at once and never bound.
        if (activity.isDestroyed) {
            nativeAd.destroy()
            return
        }
        // keeping a single ad inflated in memory
        activity.adLoader?.destroy()
        activity.adLoader = nativeAd

        activity.settingsStore.bindAdView(nativeAd, SettingsActivity.getBinding(activity).adView)

        val binding = SettingsActivity.getBinding(activity)
        (binding.adView.callToActionView as Button?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (binding.isLargeText) 16f else 13f)
        (binding.adView.headlineView as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (binding.isLargeText) 19f else 16f)
        (binding.adView.bodyView as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (binding.isLargeText) 17f else 12f)
        (binding.adView.advertiserView as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (binding.isLargeText) 18f else 14f)
    }
}

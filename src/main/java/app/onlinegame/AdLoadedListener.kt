/*
 * Receives a loaded native ad for a GameEndDialog. If the hosting activity is already destroyed,
 * the ad is dropped. Otherwise the dialog's previous ad is destroyed and the new one is bound into
 * the dialog's ad view.
 */
package app.onlinegame

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoadedListener(val dialog: GameEndDialog, val context: Context?)
    : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedAd: NativeAd) {
        val activity = (context as Activity)
        if(activity.isDestroyed) {
            unifiedAd!!.destroy()
            return
        }
        // Show the ad.
        dialog.unifiedAd?.destroy()
        dialog.unifiedAd = unifiedAd
        dialog.nativeAdPresenter.bindAdView(unifiedAd!!, dialog.endDialogView.adView)
        dialog.endDialogView.styleAdView()
    }
}

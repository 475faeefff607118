/*
 * Copies the assets of a loaded NativeAd into the child views of a NativeAdView, then hands the ad
 * to that view. bindAdView first finds each child view by resource id and puts it in the ad view's
 * matching asset slot. It then fills every slot from the ad and sets its visibility, and calls
 * setNativeAd only after all slots are filled. Last, if the media carries video, it sets
 * EmptyVideoCallback on the ad's video controller.
 */
package app.data.tables

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixderio.zsirozas.R
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBinder {

    /**
     * Missing assets are hidden in two ways. Body, call to action, store, star rating and
     * advertiser become INVISIBLE and keep their space in the layout, while icon and price become
     * GONE and give their space up.
     */
    fun bindAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val adAttributionView = adView.findViewById<View>(R.id.ad_attribution) as TextView

        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        val headlineView = adView.headlineView as TextView
        headlineView.text = nativeAd.headline
        adView.mediaView.setMediaContent(nativeAd.mediaContent)

        // Media and attribution are only ever switched to VISIBLE here; with no media content they
        // keep whatever visibility the layout gave them.
        if (nativeAd.mediaContent != null) {
            adView.mediaView.visibility = View.VISIBLE
            adAttributionView.visibility = View.VISIBLE
        }
        adView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }


        // These slots are checked for null because findViewById leaves a slot null when the layout
        // has no view with that id.
        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
        }
        if (adView.priceView != null) {
            val price = nativeAd.price
            // Unlike the other text assets, a price that is empty or only whitespace counts as
            // missing.
            if (price.isNullOrBlank()) {
                adView.priceView.visibility = View.GONE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        }
        if (adView.storeView != null) {
            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
        }
        if (adView.starRatingView != null) {
            // starRating is a Double and is narrowed to Float for the RatingBar, so 4.5 becomes
            // 4.5F.
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
        }
        if (adView.advertiserView != null) {
            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
        }

        // setNativeAd runs after every asset view has been assigned and filled, so the ad is
        // attached to the finished view.
        adView.setNativeAd(nativeAd)
        val vc = nativeAd.mediaContent?.videoController
        if (vc != null && vc.hasVideoContent()) {
            // A no-op callback is registered only when the ad has video content.
            vc.videoLifecycleCallbacks = EmptyVideoCallback()
        }
    }

    /**
     * Its only override, onVideoEnd, does nothing; bindAdView uses it as the lifecycle callback
     * for ads that contain video.
     */
    class EmptyVideoCallback : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            // Do nothing.
        }
    }
}

package app.data.tables

import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixderio.zsirozas.R
import f.d.b.b.a.p
import f.d.b.b.a.v.b.g1
import f.d.b.b.a.y.b
import f.d.b.b.h.a.e80
import f.d.b.b.h.a.ft

/**
 * Fills a NativeAdView from a loaded ad, hiding the asset views whose values are null.
 */
class NativeAdBinder {

    /**
     * The layout must provide these ids with matching view types, or the casts below throw
     * ClassCastException.
     */
    fun bindAdView(nativeAd: b, adView: NativeAdView) {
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
        // Throws ClassCastException if the ad is not an e80.
        val adImpl = nativeAd as e80
        headlineView.text = readAdString { adImpl.a.b() }
        adView.mediaView.setMediaContent(nativeAd.b())

        // Media and attribution views are only ever made visible here, so without media they keep
        // the visibility the layout gave them.
        if (nativeAd.b() != null) {
            adView.mediaView.visibility = View.VISIBLE
            adAttributionView.visibility = View.VISIBLE
        }
        adView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        // INVISIBLE keeps the view's space in the layout. A value of null, including a remote
        // failure, hides the view, while an empty string is still shown.
        if (readAdString { adImpl.a.f() } == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = readAdString { adImpl.a.f() }
        }
        if (readAdString { adImpl.a.i() } == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = readAdString { adImpl.a.i() }
        }


        // Icon and price use GONE, so their space collapses when they have no value.
        if (adView.iconView != null) {
            if (adImpl.c == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(adImpl.c.b_3)
                adView.iconView.visibility = View.VISIBLE
            }
        }
        if (adView.priceView != null) {
            val price = readAdString { adImpl.a.k() }
            // A blank price such as "  " is hidden as well as a null one.
            if (price.isNullOrBlank()) {
                adView.priceView.visibility = View.GONE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = readAdString { adImpl.a.k() }
            }
        }
        if (adView.storeView != null) {
            if (readAdString { adImpl.a.l() } == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = readAdString { adImpl.a.l() }
            }
        }
        if (adView.starRatingView != null) {
            if (nativeAd.c() == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.c()!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
        }
        if (adView.advertiserView != null) {
            if (readAdString { adImpl.a.h() } == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = readAdString { adImpl.a.h() }
                adView.advertiserView.visibility = View.VISIBLE
            }
        }

        // All asset views are registered and filled before the ad is attached to the view.
        adView.setNativeAd(nativeAd)
        val mediaContent = nativeAd.b() as ft
        // Refresh the video controller from the media content before checking for video.
        try {
            if (mediaContent.a.h() != null) {
                mediaContent.b.b(mediaContent.a.h())
            }
        } catch (e: RemoteException) {
            g1.g("Exception occurred while getting video controller", e)
        }
        val vc = mediaContent.b
        // vc.b is read while holding the lock on vc.a_4.
        val hasVideoContent = synchronized(vc.a_4) { vc.b != null }
        if (hasVideoContent) {
            // A no-op callback is registered only when vc.b is set.
            vc.a(EmptyVideoCallback())
        }
    }

    // Reads a text asset of the ad, logging a remote failure and giving null instead.
    private inline fun readAdString(read: () -> String?): String? {
        return try {
            read()
        } catch (e: RemoteException) {
            g1.g("", e)
            null
        }
    }

    class EmptyVideoCallback : p.a() {
        override fun a() {
            // Do nothing.
        }
    }
}

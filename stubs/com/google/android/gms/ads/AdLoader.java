// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library: every
// request delivers one plain native ad with empty text and no images.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads for the listener its builder registered. */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
    }

    /** Delivers one ad to the registered listener on the main looper. */
    public void loadAd(AdRequest adRequest) {
        // The request is ignored and one ad always arrives on a later main-looper turn. The real
        // loader fetches over the network and can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(new PlainNativeAd());
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        /**
         * The context and ad unit id are ignored. The real SDK requests ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so it never hears of failures, clicks or impressions. The real
         * AdLoader calls it for those events.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** Empty headline, body and call to action; no price, store, advertiser, rating or images. */
    private static final class PlainNativeAd extends NativeAd {
        private final VideoController videoController = new VideoController();

        @Override public String getHeadline() { return ""; }
        @Override public String getBody() { return ""; }
        @Override public String getCallToAction() { return ""; }
        @Override public Image getIcon() { return null; }
        @Override public String getPrice() { return null; }
        @Override public String getStore() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getAdvertiser() { return null; }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
                @Override
                public VideoController getVideoController() {
                    return videoController;
                }
            };
        }

        @Override
        public void destroy() {
        }
    }
}

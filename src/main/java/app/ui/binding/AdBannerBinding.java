/*
 * Binds the views of a native ad banner under a given root and fails as soon as any expected child
 * is absent. bind checks ten ids in a fixed order and builds the binding only when every lookup
 * succeeds, so the first miss ends the chain. The binding exposes only the root and the
 * NativeAdView, so callers reach the other ad views through those two.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixderio.zsirozas.R;

public final class AdBannerBinding {
    public final View rootView;
    public final NativeAdView adView;

    public AdBannerBinding(View rootView, TextView adviser, ImageView appicon, TextView attribution, TextView body, Button calltoaction, TextView headline, MediaView adMedia,
                            RatingBar ratingBar, NativeAdView gameEndAdview, LinearLayout iconHeadRatingsLayout) {
        this.rootView = rootView;
        this.adView = gameEndAdview;
    }

    /**
     * Each step writes the id it is about to look up into resourceId before the lookup, so when
     * one returns null the nested ifs fall through with resourceId still naming that id; for
     * example, if ad_body is absent, the message names ad_body and the later ids are never
     * searched.
     */
    public static AdBannerBinding bind(View rootView) {
        int resourceId = R.id.ad_advertiser;
        TextView adviser_view = rootView.findViewById(R.id.ad_advertiser);
        if (adviser_view != null) {
            resourceId = R.id.ad_app_icon;
            ImageView appicon_view = rootView.findViewById(R.id.ad_app_icon);
            if (appicon_view != null) {
                resourceId = R.id.ad_attribution;
                TextView attribution_view = rootView.findViewById(R.id.ad_attribution);
                if (attribution_view != null) {
                    resourceId = R.id.ad_body;
                    TextView body_view = rootView.findViewById(R.id.ad_body);
                    if (body_view != null) {
                        resourceId = R.id.ad_call_to_action;
                        Button cta_view = rootView.findViewById(R.id.ad_call_to_action);
                        if (cta_view != null) {
                            resourceId = R.id.ad_headline;
                            TextView headline_view = rootView.findViewById(R.id.ad_headline);
                            if (headline_view != null) {
                                resourceId = R.id.ad_media;
                                MediaView mediaView_view = rootView.findViewById(R.id.ad_media);
                                if (mediaView_view != null) {
                                    resourceId = R.id.ad_stars;
                                    RatingBar ratings_view = rootView.findViewById(R.id.ad_stars);
                                    if (ratings_view != null) {
                                        resourceId = R.id.game_end_adview;
                                        // findViewById also tests the view it is called on, so
                                        // this step succeeds when rootView itself carries
                                        // game_end_adview, as the view the game-end dialog
                                        // bindings pass in does.
                                        NativeAdView nativeAdView_view = rootView.findViewById(R.id.game_end_adview);
                                        if (nativeAdView_view != null) {
                                            resourceId = R.id.icon_head_ratings_layout;
                                            LinearLayout linearLayout_view = rootView.findViewById(R.id.icon_head_ratings_layout);
                                            if (linearLayout_view != null) {
                                                return new AdBannerBinding(rootView,
                                                        adviser_view, appicon_view, attribution_view, body_view, cta_view, headline_view, mediaView_view,
                                                        ratings_view, nativeAdView_view, linearLayout_view);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the failing id in package:id/name form, which the message then
        // reports.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of a native ad shown on the statistics screen and fails as soon as any expected
 * child is absent. bind checks ten ids one after another and builds the binding only when all are
 * found; the first null ends the chain and turns into a NullPointerException naming that id. The
 * binding exposes only the root and the statistics NativeAdView, through which the other ad views
 * stay reachable.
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

public final class NativeAdBinding {
    public final View rootView;
    public final NativeAdView statisticsAdview;

    public NativeAdBinding(View rootView,
                            TextView adviser, ImageView appIcon, TextView attribution, TextView body, Button action, TextView headline,
                            MediaView media, RatingBar stars, LinearLayout layout, NativeAdView adView) {
        this.rootView = rootView;
        this.statisticsAdview = adView;
    }

    /**
     * resourceId is set just before each lookup, so when the nested ifs fall through it names the
     * first view that was not found; for example, if ad_stars is absent, the message names
     * ad_stars and the last two ids are never searched.
     */
    public static NativeAdBinding bind(View rootView) {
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
                        Button calltoaction_view = rootView.findViewById(R.id.ad_call_to_action);
                        if (calltoaction_view != null) {
                            resourceId = R.id.ad_headline;
                            TextView headline_view = rootView.findViewById(R.id.ad_headline);
                            if (headline_view != null) {
                                resourceId = R.id.ad_media;
                                // The MediaView type comes from the ads SDK, so the layout must
                                // use that class at ad_media or the inferred cast throws
                                // ClassCastException.
                                MediaView ad_media = rootView.findViewById(R.id.ad_media);
                                if (ad_media != null) {
                                    resourceId = R.id.ad_stars;
                                    RatingBar starrating_view = rootView.findViewById(R.id.ad_stars);
                                    if (starrating_view != null) {
                                        resourceId = R.id.icon_head_ratings_layout;
                                        LinearLayout icon_head_ratings_layout = rootView.findViewById(R.id.icon_head_ratings_layout);
                                        if (icon_head_ratings_layout != null) {
                                            resourceId = R.id.statistics_adview;
                                            // findViewById also matches the view it is called on,
                                            // so this step passes when rootView itself carries
                                            // statistics_adview as well as when a descendant does.
                                            NativeAdView statistics_adview = rootView.findViewById(R.id.statistics_adview);
                                            if (statistics_adview != null) {
                                                // The argument order follows the constructor's
                                                // parameters, with the ratings layout placed before
                                                // the NativeAdView; swapping them would not compile,
                                                // since their types differ.
                                                return new NativeAdBinding(rootView,
                                                        adviser_view, appicon_view,attribution_view , body_view, calltoaction_view, headline_view,
                                                        ad_media, starrating_view, icon_head_ratings_layout, statistics_adview);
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
        // getResourceName renders the failing id as package:id/name, and the explicit
        // NullPointerException carries it in its message.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

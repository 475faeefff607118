/*
 * Binds a settings screen's native ad views. bind looks up ten views by id, stops at the first
 * missing one, and passes them by position to a constructor that keeps only the root and the
 * NativeAdView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixderio.zsirozas.R;

public final class NativeAdBinding2 {
    public final View root;
    public final NativeAdView settingsAdview;

    public NativeAdBinding2(View root, TextView headline, TextView icon, TextView body, Button advertiser,
            TextView rowOne, MediaView rowTwo, TextView rowThree, RatingBar subtitle, TextView store,
            NativeAdView adView) {
        this.root = root;
        this.settingsAdview = adView;
    }

    /**
     * Binds the settings screen's native ad; the views are looked up in the order of the
     * constructor, and the first one missing is named in the exception.
     */
    public static NativeAdBinding2 bind(View rootView) {
        // Each id's index must match the cast at the same index below: 3 is a Button, 5 a
        // MediaView, 7 a RatingBar and 9 the NativeAdView. Reordering one list without the other
        // throws ClassCastException.
        int[] ids = {R.id.ad_advertiser, R.id.ad_attribution, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_headline,
                R.id.ad_media, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.settings_adview};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Parameter names do not follow the ids; for example views[0], the advertiser view, goes
        // into headline.
        return new NativeAdBinding2(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2],
                (Button) views[3], (TextView) views[4], (MediaView) views[5], (TextView) views[6],
                (RatingBar) views[7], (TextView) views[8], (NativeAdView) views[9]);
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Exposes only root and the NativeAdView; the ad's other views passed in are not held by this
 * binding.
 */
public final class NativeAdBinding2 {
    public final View root;
    public final NativeAdView adView;

    public NativeAdBinding2(View root, TextView headline, TextView icon, TextView body, Button advertiser,
            TextView rowOne, MediaView rowTwo, TextView rowThree, RatingBar subtitle, TextView store,
            NativeAdView adView) {
        this.root = root;
        this.adView = adView;
    }
}

/*
 * Ad listener for a SettingsActivity: when an ad fails to load, it removes every child view of
 * that screen's ad container. Other callbacks keep AdListener's defaults.
 */
package app.settings.nativead;

import com.ixderio.zsirozas.settings.SettingsActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdListener2 extends AdListener {
    public final SettingsActivity instance;

    public SettingsAdListener2(SettingsActivity settingsActivity) {
        this.instance = settingsActivity;
    }

    @Override // AdListener
    public void onAdFailedToLoad(LoadAdError error) {
        // A null error throws here, before the ad view is touched.
        Intrinsics.checkNotNullParameter(error, "e");
        SettingsActivity.getBinding(this.instance).getAdView().removeAllViews();
    }
}

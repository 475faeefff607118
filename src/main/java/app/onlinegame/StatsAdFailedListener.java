/*
 * Clears the statistics screen's native ad view when an ad fails to load, reaching it through
 * OnlineStatsView's static getStatsView accessor.
 */
package app.onlinegame;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class StatsAdFailedListener extends AdListener {
    public final OnlineStatsView onlineStatsView;

    public StatsAdFailedListener(OnlineStatsView onlineStatsView) {
        this.onlineStatsView = onlineStatsView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null error throws here, with "p0" as the parameter name, before the ad view is
        // touched.
        Intrinsics.checkNotNullParameter(error, "p0");
        OnlineStatsView.getStatsView(this.onlineStatsView).adView.removeAllViews();
    }
}

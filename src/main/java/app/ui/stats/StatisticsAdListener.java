/*
 * Ad listener for a StatisticsActivity: if an ad fails to load, it removes every child view of
 * that screen's ad container. Other callbacks keep AdListener's defaults.
 */
package app.ui.stats;

import com.ixderio.zsirozas.stat.StatisticsActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsAdListener extends AdListener {
    public final StatisticsActivity instance;

    public StatisticsAdListener(StatisticsActivity statisticsActivity) {
        this.instance = statisticsActivity;
    }

    @Override // AdListener
    public void onAdFailedToLoad(LoadAdError error) {
        // A null error throws here, before the ad view is touched.
        Intrinsics.checkNotNullParameter(error, "e");
        StatisticsActivity.getStatisticsView(this.instance).getAdView().removeAllViews();
    }
}

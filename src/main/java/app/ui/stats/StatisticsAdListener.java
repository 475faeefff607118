package app.ui.stats;

import com.ixderio.zsirozas.stat.StatisticsActivity;

import f.d.b.b.a.k_2;

import l.g.b.d;

public final class StatisticsAdListener extends f.d.b.b.a.c {
    public final StatisticsActivity instance;

    public StatisticsAdListener(StatisticsActivity statisticsActivity) {
        this.instance = statisticsActivity;
    }

    @Override // f.d.b.b.a.c
    public void c(k_2 error) {
        d.e(error, "e");
        // When this callback receives an error, the ad container is emptied so no stale ad views
        // remain.
        StatisticsActivity.getStatisticsView(this.instance).adView.removeAllViews();
    }
}

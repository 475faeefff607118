package app.onlinegame;

/**
 * When the ad fails to load, every view is removed from the statistics ad view.
 */
public final class StatsAdFailedListener extends f.d.b.b.a.c {
    public final OnlineStatsView onlineStatsView;

    public StatsAdFailedListener(OnlineStatsView onlineStatsView) {
        this.onlineStatsView = onlineStatsView;
    }

    @Override
    public void c(f.d.b.b.a.k_2 error) {
        l.g.b.d.e(error, "p0");
        OnlineStatsView.getStatsView(this.onlineStatsView).adView.removeAllViews();
    }
}

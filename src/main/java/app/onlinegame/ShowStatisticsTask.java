package app.onlinegame;

import android.view.ViewGroup;

/**
 * Shows the statistics view in its error state. The error text is made visible (0) and the scroll
 * content gone (8), then the root is added to rootLayout.
 */
public final class ShowStatisticsTask extends l.g.b.e implements l.g.a.a {
    public final OnlineStatsView onlineStatsView;

    public ShowStatisticsTask(OnlineStatsView onlineStatsView) {
        super(0);
        this.onlineStatsView = onlineStatsView;
    }

    @Override
    public Object a() {
        OnlineStatsView onlineStatsView = this.onlineStatsView;
        // A null statsView at any step ends in a throw instead of adding the view.
        StatisticsView statisticsView = onlineStatsView.statsView;
        if (statisticsView != null) {
            statisticsView.errorView.setVisibility(0);
            StatisticsView statisticsView2 = onlineStatsView.statsView;
            if (statisticsView2 != null) {
                statisticsView2.scrollLayout.setVisibility(8);
                ViewGroup viewGroup = onlineStatsView.rootLayout;
                StatisticsView statisticsView3 = onlineStatsView.statsView;
                if (statisticsView3 != null) {
                    viewGroup.addView(statisticsView3.root);
                    return l.d.a;
                }
                l.g.b.d.i("onlineGameStatisticsView");
                throw null;
            }
            l.g.b.d.i("onlineGameStatisticsView");
            throw null;
        }
        l.g.b.d.i("onlineGameStatisticsView");
        throw null;
    }
}

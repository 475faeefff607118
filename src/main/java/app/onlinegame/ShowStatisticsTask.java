/*
 * Switches the statistics screen to its error state. It shows the error text, hides the scrolling
 * table and adds the statistics root view to the screen's root layout. Each step reads
 * onlineStatsView.statsView again and throws the Kotlin uninitialized-property exception if that
 * field is not set.
 */
package app.onlinegame;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowStatisticsTask extends Lambda<Unit> implements Function0<Unit> {
    public final OnlineStatsView onlineStatsView;

    public ShowStatisticsTask(OnlineStatsView onlineStatsView) {
        super(0);
        this.onlineStatsView = onlineStatsView;
    }

    @Override
    public Unit invoke() {
        OnlineStatsView onlineStatsView = this.onlineStatsView;
        StatisticsView statisticsView = onlineStatsView.statsView;
        if (statisticsView != null) {
            // 0 is View.VISIBLE.
            statisticsView.errorView.setVisibility(0);
            StatisticsView statisticsView2 = onlineStatsView.statsView;
            if (statisticsView2 != null) {
                // 8 is View.GONE, so the hidden table also takes up no layout space.
                statisticsView2.scrollLayout.setVisibility(8);
                ViewGroup viewGroup = onlineStatsView.rootLayout;
                StatisticsView statisticsView3 = onlineStatsView.statsView;
                if (statisticsView3 != null) {
                    // Android's addView throws if this root already has a parent, so it can be
                    // attached only once.
                    viewGroup.addView(statisticsView3.root);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                // throwUninitializedPropertyAccessException always throws; throw null only
                // satisfies the compiler's return check.
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
        throw null;
    }
}

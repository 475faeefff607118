/*
 * Typed references to the views of the landscape statistics layout. It has the same fields, ids
 * and lookup order as ActivityStatisticsBinding; the only difference in the code is the layout
 * resource that inflate reads. inflate passes the new tree to bind, bind resolves each id through
 * Views.require, and the constructor stores the results. The ad box is wrapped in a
 * NativeAdBinding, and a change to either statistics layout must keep every id listed here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the statistics screen in landscape (R.layout.activity_statistics_landscape).
 */
public final class ActivityStatisticsLandscapeBinding {
    /**
     * The root of the landscape tree. The cast in bind requires a RelativeLayout, as in the
     * portrait layout.
     */
    public final RelativeLayout rootView;
    public final ImageView statisticsBg;
    public final TextView statisticsHeader;
    public final LinearLayout rewardsContainer;
    public final TableLayout statisticsTwoPlayersTable;
    public final TableLayout statisticsThreePlayersTable;
    /**
     * Bound from the included view with id statistics_adview through NativeAdBinding.bind.
     */
    public final NativeAdBinding statisticsAdview;
    public final TextView statsHeaderGamesText2;
    public final TextView statsHeaderGamesText3;
    public final TextView statsHeaderWinText2;
    public final TextView statsHeaderWinText3;
    public final TextView statsHeaderDrawText2;
    public final TextView statsHeaderDrawText3;
    public final TextView statsHeaderLostText2;
    public final TextView statsHeaderLostText3;

    /**
     * The constructor does no lookups of its own. It only keeps the views that bind resolved.
     */
    public ActivityStatisticsLandscapeBinding(RelativeLayout rootView,
            ImageView statisticsBg,
            TextView statisticsHeader,
            LinearLayout rewardsContainer,
            TableLayout statisticsTwoPlayersTable,
            TableLayout statisticsThreePlayersTable,
            NativeAdBinding statisticsAdview,
            TextView statsHeaderGamesText2,
            TextView statsHeaderGamesText3,
            TextView statsHeaderWinText2,
            TextView statsHeaderWinText3,
            TextView statsHeaderDrawText2,
            TextView statsHeaderDrawText3,
            TextView statsHeaderLostText2,
            TextView statsHeaderLostText3) {
        this.rootView = rootView;
        this.statisticsBg = statisticsBg;
        this.statisticsHeader = statisticsHeader;
        this.rewardsContainer = rewardsContainer;
        this.statisticsTwoPlayersTable = statisticsTwoPlayersTable;
        this.statisticsThreePlayersTable = statisticsThreePlayersTable;
        this.statisticsAdview = statisticsAdview;
        this.statsHeaderGamesText2 = statsHeaderGamesText2;
        this.statsHeaderGamesText3 = statsHeaderGamesText3;
        this.statsHeaderWinText2 = statsHeaderWinText2;
        this.statsHeaderWinText3 = statsHeaderWinText3;
        this.statsHeaderDrawText2 = statsHeaderDrawText2;
        this.statsHeaderDrawText3 = statsHeaderDrawText3;
        this.statsHeaderLostText2 = statsHeaderLostText2;
        this.statsHeaderLostText3 = statsHeaderLostText3;
    }

    public static ActivityStatisticsLandscapeBinding inflate(LayoutInflater inflater) {
        // The tree is created without a parent and not attached, so whoever receives the binding
        // must place rootView on screen.
        return bind(inflater.inflate(R.layout.activity_statistics_landscape, null, false));
    }

    public static ActivityStatisticsLandscapeBinding bind(View rootView) {
        // Lookups run left to right in argument order, so an exception from one lookup stops the
        // rest. Same-typed TextView arguments can be swapped without a compile error, so their
        // order must match the constructor.
        return new ActivityStatisticsLandscapeBinding((RelativeLayout) rootView,
                Views.<ImageView>require(rootView, R.id.statistics_bg),
                Views.<TextView>require(rootView, R.id.statistics_header),
                Views.<LinearLayout>require(rootView, R.id.rewards_container),
                Views.<TableLayout>require(rootView, R.id.statistics_two_players_table),
                Views.<TableLayout>require(rootView, R.id.statistics_three_players_table),
                NativeAdBinding.bind(Views.require(rootView, R.id.statistics_adview)),
                Views.<TextView>require(rootView, R.id.stats_header_games_text2),
                Views.<TextView>require(rootView, R.id.stats_header_games_text3),
                Views.<TextView>require(rootView, R.id.stats_header_win_text2),
                Views.<TextView>require(rootView, R.id.stats_header_win_text3),
                Views.<TextView>require(rootView, R.id.stats_header_draw_text2),
                Views.<TextView>require(rootView, R.id.stats_header_draw_text3),
                Views.<TextView>require(rootView, R.id.stats_header_lost_text2),
                Views.<TextView>require(rootView, R.id.stats_header_lost_text3));
    }
}

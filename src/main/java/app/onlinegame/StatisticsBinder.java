/*
 * A one-argument Kotlin function object that fills the statsView of a shared OnlineStatsView from
 * a PlayerStats and then shows it. It sizes and fills the name label and field, and sets listeners
 * on the scroll area and the name field. It appends one header row and five table rows built by
 * createStatisticsRow, then swaps the old stats view in rootLayout for the new root. All state
 * lives on the OnlineStatsView: statsView must already be set, and largeText, context, statsTag
 * and rootLayout are read from it. Nothing here clears the header or the table, so every call
 * appends new rows.
 */
package app.onlinegame;

import android.view.ViewGroup;

import com.ixderio.zsirozas.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Fills the statistics view from a player-stats response, then puts its root into rootLayout.
 */
public final class StatisticsBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * The shared view whose statsView is filled in and whose rootLayout receives the result.
     */
    public final OnlineStatsView onlineStatsView;

    public StatisticsBinder(OnlineStatsView onlineStatsView) {
        // Declares an arity of 1 to Kotlin's Lambda base, matching Function1.
        super(1);
        this.onlineStatsView = onlineStatsView;
    }

    @Override
    public Unit invoke(Object obj) {
        // Any other argument type fails here with ClassCastException. A null passes the cast and
        // is then rejected by checkNotNullParameter under the name "resp".
        OnlineStatsView.PlayerStats playerStats = (OnlineStatsView.PlayerStats) obj;
        Intrinsics.checkNotNullParameter(playerStats, "resp");
        OnlineStatsView onlineStatsView = this.onlineStatsView;
        // Throws NullPointerException when the constructor was given null, before any view is
        // touched.
        Objects.requireNonNull(onlineStatsView);
        // originalName is the fallback for display and is also passed to both name listeners.
        // playerName is what is normally shown.
        String defaultName = playerStats.originalName;
        String name = playerStats.playerName;
        // The name label and field use 22sp with large text and 18sp otherwise (unit 1 is scaled
        // pixels).
        float textSize = onlineStatsView.largeText ? 22.0f : 18.0f;
        // statsView is read again before each use. If it is null at any step, the method ends in a
        // throw and nothing is added to rootLayout.
        StatisticsView statisticsView = onlineStatsView.statsView;
        if (statisticsView != null) {
            statisticsView.nameKeyView.setTextSize(1, textSize);
            StatisticsView statisticsView2 = onlineStatsView.statsView;
            if (statisticsView2 != null) {
                statisticsView2.nameValueView.setTextSize(1, textSize);
                // When this check on the stored name holds, the default name is shown instead.
                if (StringsKt.isBlank(name)) {
                    // For example, a playerName of "  " shows originalName. Only the local
                    // changes; playerStats keeps its blank value.
                    name = defaultName;
                }
                StatisticsView statisticsView3 = onlineStatsView.statsView;
                if (statisticsView3 != null) {
                    // The label text is resolved through the view's own context.
                    statisticsView3.nameKeyView.setText(onlineStatsView.context.getString(R.string.online_stats_name));
                    StatisticsView statisticsView4 = onlineStatsView.statsView;
                    if (statisticsView4 != null) {
                        statisticsView4.nameValueView.setText(name);
                        StatisticsView statisticsView5 = onlineStatsView.statsView;
                        if (statisticsView5 != null) {
                            // A tap on the scroll area goes to FocusClearClickListener.
                            statisticsView5.scrollLayout.setOnClickListener(new FocusClearClickListener(onlineStatsView));
                            StatisticsView statisticsView6 = onlineStatsView.statsView;
                            if (statisticsView6 != null) {
                                // The editor-action and focus listeners both receive defaultName
                                // together with the view.
                                statisticsView6.nameValueView.setOnEditorActionListener(new NameEditorActionListener(onlineStatsView, defaultName));
                                StatisticsView statisticsView7 = onlineStatsView.statsView;
                                if (statisticsView7 != null) {
                                    statisticsView7.nameValueView.setOnFocusChangeListener(new NameFocusListener(onlineStatsView, defaultName));
                                    // The header gets exactly one row, for the date item.
                                    for (String headerItem : (Iterable<String>) CollectionsKt.listOf("STATISTICS_ITEM_DATE")) {
                                        StatisticsView statisticsView8 = onlineStatsView.statsView;
                                        if (statisticsView8 != null) {
                                            // Each row is built from the whole PlayerStats and an
                                            // item key; the key selects which value the row shows.
                                            statisticsView8.tableHeader.addView(onlineStatsView.createStatisticsRow(playerStats, headerItem));
                                        } else {
                                            // This intrinsic always throws
                                            // UninitializedPropertyAccessException, so the throw
                                            // null after it is never reached. Rows added before
                                            // the throw stay in their views.
                                            Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                                            throw null;
                                        }
                                    }
                                    // Table rows are added in this fixed order: games, won, drawn,
                                    // lost, score.
                                    for (String tableItem : (Iterable<String>) CollectionsKt.listOf(new String[]{"STATISTICS_ITEM_GAMES", "STATISTICS_ITEM_WON", "STATISTICS_ITEM_DRAWN", "STATISTICS_ITEM_LOST", "STATISTICS_ITEM_SCORE"})) {
                                        StatisticsView statisticsView9 = onlineStatsView.statsView;
                                        if (statisticsView9 != null) {
                                            // Rows go in list order, so reordering the list
                                            // reorders the table.
                                            statisticsView9.table.addView(onlineStatsView.createStatisticsRow(playerStats, tableItem));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                                            throw null;
                                        }
                                    }
                                    // Any view already tagged statsTag is removed before the new
                                    // root is added.
                                    ViewGroup viewGroup = (ViewGroup) onlineStatsView.rootLayout.findViewWithTag(onlineStatsView.statsTag);
                                    // Only the first view found with statsTag is looked at. The
                                    // cast throws ClassCastException when that view is not a
                                    // ViewGroup.
                                    if (viewGroup != null) {
                                        onlineStatsView.rootLayout.removeView(viewGroup);
                                    }
                                    ViewGroup viewGroup2 = onlineStatsView.rootLayout;
                                    StatisticsView statisticsView10 = onlineStatsView.statsView;
                                    if (statisticsView10 != null) {
                                        // ViewGroup.addView throws IllegalStateException when root
                                        // already has a parent, so root must be detached at this
                                        // point.
                                        viewGroup2.addView(statisticsView10.root);
                                        // Unit.INSTANCE is the Function1 result that Kotlin
                                        // callers expect.
                                        return Unit.INSTANCE;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
            throw null;
        }
        // Reached when statsView is null at the very first read. The method throws before any view
        // has been changed.
        Intrinsics.throwUninitializedPropertyAccessException("onlineGameStatisticsView");
        throw null;
    }
}

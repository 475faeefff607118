/*
 * Completes stats loading for a freshly created player: it marks the shared boolean flag as set
 * and passes default statistics to the loader's onLoaded callback.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Ref;

public final class PlayerCreatedListener<TResult> implements OnSuccessListener<TResult> {
    public final StatsLoadListener<?> manager;
    public final Ref.BooleanRef statsHolder;
    public final String playerName;

    public PlayerCreatedListener(StatsLoadListener<?> game_session_manager, Ref.BooleanRef stats_holder, String player_name) {
        this.manager = game_session_manager;
        this.statsHolder = stats_holder;
        this.playerName = player_name;
    }

    @Override
    public void onSuccess(TResult tresult) {
        this.statsHolder.element = true;
        String name = this.playerName;
        StatsLoadListener<?> game_session_manager = this.manager;
        // Defaults use the given name as both current and original name, 0 for every count and the
        // score, and - for the last play date.
        OnlineStatsView.PlayerStats stats = new OnlineStatsView.PlayerStats(name, name, "0", "0", "0", "0", "0", "-");
        game_session_manager.getOnLoaded().invoke(stats);
    }
}

package app.onlinegame;

public final class PlayerCreatedListener<TResult> implements f.d.b.b.m.f_2 {
    public final GameSessionManager manager;
    public final l.g.b.f_2 statsHolder;
    public final String playerName;

    public PlayerCreatedListener(GameSessionManager game_session_manager, l.g.b.f_2 stats_holder, String player_name) {
        this.manager = game_session_manager;
        this.statsHolder = stats_holder;
        this.playerName = player_name;
    }

    /**
     * Runs after the player is created and gives the view starting stats.
     */
    @Override
    public void c(Object tresult) {
        this.statsHolder.n = true;
        String name = this.playerName;
        GameSessionManager game_session_manager = this.manager;
        // The name fills both names; counts start at "0", and "-" means no play date yet.
        OnlineStatsView.PlayerStats stats = new OnlineStatsView.PlayerStats(name, name, "0", "0", "0", "0", "0", "-");
        game_session_manager.statsLoadedAction.d(stats);
    }
}

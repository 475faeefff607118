package app.onlinegame;

public final class FailureFallbackListener implements f.d.b.b.m.e {
    public final GameSessionManager manager;

    public FailureFallbackListener(GameSessionManager game_session_manager) {
        this.manager = game_session_manager;
    }

    @Override
    public final void e(Exception exc) {
        this.manager.fallbackAction.a();
    }
}

/*
 * Forwards any task failure to the stats loader's onFailed callback, discarding the exception
 * itself, so callers only learn that loading failed.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureFallbackListener implements OnFailureListener {
    public final StatsLoadListener<?> manager;

    public FailureFallbackListener(StatsLoadListener<?> game_session_manager) {
        this.manager = game_session_manager;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.manager.getOnFailed().invoke();
    }
}

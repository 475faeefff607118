/*
 * Closes the game overlay on click through GameOverlay.hide, which sets the overlay layout to GONE
 * once one has been assigned.
 */
package app.onlinegame;

import android.view.View;

public final class OverlayCloseClickListener implements android.view.View.OnClickListener {
    public final GameOverlay overlay;

    @Override
    public final void onClick(View view) {
        this.overlay.hide();
    }

    public OverlayCloseClickListener(GameOverlay gameOverlay) {
        overlay = gameOverlay;
    }
}

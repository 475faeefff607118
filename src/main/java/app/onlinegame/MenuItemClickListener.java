/*
 * On a menu pick, hides the overlay and sends the picked item's list position through the
 * overlay's sendAction. It then hides the hint icon and starts the overlay's timer, whose callback
 * is what shows the icon again.
 */
package app.onlinegame;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final GameOverlay overlay;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RelativeLayout overlayLayout = this.overlay.overlayLayout;
        if (overlayLayout != null) {
            overlayLayout.setVisibility(8);
        }

        this.overlay.sendAction.invoke(position);
        if (this.overlay.hintImage != null) {
            this.overlay.hintImage.setVisibility(8);
        }

        this.overlay.timer.start();
    }

    public MenuItemClickListener(GameOverlay gameOverlay) {
        overlay = gameOverlay;
    }
}

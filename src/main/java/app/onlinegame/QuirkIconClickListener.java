/*
 * Builds the quick-message overlay lazily and caches it in the GameOverlay it shares with
 * OverlayCloseClickListener and MenuItemClickListener. The first click creates a dimmed layout the
 * size of the table with a centred message list and attaches it to the icon's parent. Every click,
 * the first included, then shows the cached layout and raises it to the top.
 */
package app.onlinegame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixderio.zsirozas.R;

import app.deal.TableGeometry;

/**
 * Click on the quirk (hint) icon: opens the quick-message overlay over the table. A pick goes to
 * MenuItemClickListener, a tap beside the list closes the overlay.
 */
public final class QuirkIconClickListener implements View.OnClickListener {
    public final GameOverlay overlay;
    public final TableGeometry geometry;

    public QuirkIconClickListener(GameOverlay overlay, TableGeometry geometry) {
        this.overlay = overlay;
        this.geometry = geometry;
    }

    @Override
    public void onClick(View view) {
        // A null overlayLayout means the overlay has not been built yet. Any other value is reused
        // as it is.
        RelativeLayout overlayLayout = overlay.overlayLayout;
        if (overlayLayout == null) {
            Context context = view.getContext();
            overlayLayout = new RelativeLayout(context);
            // Alpha 160 of 255 darkens the table behind the list but leaves it visible.
            overlayLayout.setBackgroundColor(Color.argb(160, 0, 0, 0));
            overlayLayout.setOnClickListener(new OverlayCloseClickListener(overlay));
            ListView menu = new ListView(context);
            menu.setBackgroundColor(Color.argb(240, 240, 240, 240));
            menu.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                    context.getResources().getStringArray(R.array.online_game_quick_messages)));
            menu.setOnItemClickListener(new MenuItemClickListener(overlay));
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
                    (int) (geometry.getWidth() * 0.7f), RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The overlay is sized from the table geometry, not from the parent. The cast requires
            // the icon's parent to be a ViewGroup.
            overlayLayout.addView(menu, menuParams);
            ((ViewGroup) view.getParent()).addView(overlayLayout,
                    new RelativeLayout.LayoutParams(geometry.getWidth(), geometry.getHeight()));
            // The layout is cached only after it has been attached. If building or attaching
            // throws, the field stays null and the next click builds the overlay again.
            overlay.overlayLayout = overlayLayout;
        }
        // A cached overlay may have been hidden since the last click, so visibility is set on
        // every click. bringToFront lifts it above siblings added later.
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.bringToFront();
    }
}

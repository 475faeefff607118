/*
 * Saves the player name through OnlineStatsView.saveName as soon as the watched view loses focus,
 * passing the stored fallback name for too-short input.
 */
package app.onlinegame;

import android.view.View;

public final class NameFocusListener implements View.OnFocusChangeListener {
    public final OnlineStatsView owner;
    public final String name;

    public NameFocusListener(OnlineStatsView owner2, String str) {
        this.owner = owner2;
        this.name = str;
    }

    @Override // android.view.View$OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (!z) {
            OnlineStatsView.saveName(this.owner, this.name);
        }
    }
}

/*
 * Saves the player name when the keyboard's Done action is pressed in the name field.
 */
package app.onlinegame;

import android.view.KeyEvent;
import android.widget.TextView;

public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final OnlineStatsView owner;
    public final String name;

    public NameEditorActionListener(OnlineStatsView owner2, String str) {
        this.owner = owner2;
        this.name = str;
    }

    @Override // android.widget.TextView$OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME Done action; returning false leaves the event to the default editor
        // handling.
        if (i == 6) {
            OnlineStatsView.saveName(this.owner, this.name);
        }
        return false;
    }
}

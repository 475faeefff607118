/*
 * Editor action listener that saves the player name of its SettingsActivity when the keyboard's
 * done action fires.
 */
package app.settings.nativead;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixderio.zsirozas.settings.SettingsActivity;

public final class SettingsEditorListener implements TextView.OnEditorActionListener {
    public final SettingsActivity activity;

    public SettingsEditorListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            SettingsActivity.savePlayerName(this.activity);
        }
        // Returning false leaves the event unconsumed, so TextView still runs its default done
        // handling, such as hiding the soft keyboard.
        return false;
    }
}

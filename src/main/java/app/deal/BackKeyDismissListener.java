/*
 * Closes the given dialog when the back key reaches it and consumes that key; other keys return
 * false and go on to the dialog's usual handling.
 */
package app.deal;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;

    // Key code 4 is the back key.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // The event's action is not checked, so any event with this key code dismisses.
        if (keyCode == 4) {
            this.dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    public BackKeyDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}

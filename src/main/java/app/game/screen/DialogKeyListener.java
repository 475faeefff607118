/*
 * Handles key presses on an AlertDialog: the back key closes the dialog and then calls the
 * controller's dismissal callback, while every other key is left unconsumed.
 */
package app.game.screen;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;
    public final GameController screen;


    public DialogKeyListener(GameController screen, AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; returning true keeps the dialog from handling it as well.
        if (keyCode == 4) {
            this.dialog.dismiss();
            this.screen.callback.onDismiss();
            return true;
        } else {
            return false;
        }
    }
}

package app.game.screen;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final i.b.c.d dialog;
    public final GameController screen;


    public DialogKeyListener(GameController screen, i.b.c.d dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Keycode 4 is the back key. It dismisses the dialog before calling the router and
        // consumes the event. Other keys return false so default handling continues.
        if (keyCode == 4) {
            this.dialog.dismiss();
            this.screen.router.a();
            return true;
        } else {
            return false;
        }
    }
}

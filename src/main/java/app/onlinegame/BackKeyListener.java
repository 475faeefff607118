/*
 * Dismisses the dialog and consumes the event when the back key (KeyEvent.KEYCODE_BACK, value 4)
 * arrives; any other key is passed on by returning false.
 */
package app.onlinegame;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
	public final AlertDialog dialog;
	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			this.dialog.dismiss();
			return true;
		} else {
			return false;
		}
	}

	public BackKeyListener(AlertDialog alertDialog) {
		this.dialog = alertDialog;
	}
}

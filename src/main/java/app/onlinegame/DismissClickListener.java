/*
 * Closes the dialog it was built with whenever the view it is attached to is clicked.
 */
package app.onlinegame;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

    public DismissClickListener(OnlineGameController controller, AlertDialog alertDialog) {
		dialog = alertDialog;
	}
}

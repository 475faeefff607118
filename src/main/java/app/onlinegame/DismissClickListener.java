package app.onlinegame;

import android.view.View;

/**
 * Click handler that only dismisses the dialog it was given.
 */
public final class DismissClickListener implements View.OnClickListener {
	public final i.b.c.d dialog;

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

	public DismissClickListener(OnlineGameController controller, i.b.c.d alertDialog) {
		dialog = alertDialog;
	}
}

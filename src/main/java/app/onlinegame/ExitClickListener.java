/*
 * Handles the exit button: closes the dialog, resets the game buttons, marks any attached game
 * document as finished by the current user, cancels the board timer and then runs the router.
 */
package app.onlinegame;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ExitClickListener implements View.OnClickListener {
	public final OnlineGameController owner;
	public final AlertDialog dialog;
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		owner.resetGameButtons();
		// Records the status at exit time in Crashlytics so that crash reports carry it.
		FirebaseCrashlytics.getInstance().setCustomKey("onlineGameStatus exit", String.valueOf(owner.startDialog.gameStatus));
		// Statuses 1 to 3 always schedule PendingCallbackRunner 0 after two seconds; any other
		// status schedules runner 1 only when readyToDeal is false.
		switch (owner.startDialog.gameStatus) {
			case 1:
			case 3:
			case 2:
				if (owner.docRef != null) {
					// Field and value pairs: status becomes FINISHED and timeoutPlayer the current
					// user's id.
					owner.docRef.update("status", "FINISHED", "timeoutPlayer", owner.currentUser.getId());
				}
				(new Handler(Looper.getMainLooper())).postDelayed(new PendingCallbackRunner(0, owner), 2000L);
				break;
			default:
				if (owner.docRef != null) {
					owner.docRef.update("status", "FINISHED", "timeoutPlayer", owner.currentUser.getId());
				}
				if (!owner.readyToDeal) {
					(new Handler(Looper.getMainLooper())).postDelayed(
							new PendingCallbackRunner(1, owner), 2000L);
					break;
				}
		}

		owner.boardView.timer.cancel();
		owner.router.run();
	}

	public ExitClickListener(OnlineGameController controller, AlertDialog alertDialog) {
		this.owner = controller;
		this.dialog = alertDialog;
	}
}

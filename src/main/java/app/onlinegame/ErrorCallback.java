/*
 * Reacts to a failed task by showing the shared online-game error message in a MessageDialog,
 * sized by the starter's largeText flag.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.ixderio.zsirozas.R;
import app.deal.MessageDialog;

public final class ErrorCallback implements OnFailureListener {
	public final OnlineGameStarter owner;

	@Override
	public final void onFailure(Exception error) {
		new MessageDialog().show(owner.context, owner.largeText, 
			owner.context.getString(R.string.online_game_common_error), new CloseCallback());
	}

	public ErrorCallback(OnlineGameStarter starter) {
		owner = starter;
	}

	/**
	 * Passed as the dialog's close action, so closing the message also runs the starter's
	 * closeGame.
	 */
	final class CloseCallback extends Lambda<Unit> implements Function0<Unit> {
		CloseCallback() {
			super(0);
		}

		@Override
		public Unit invoke() {
			owner.closeGame.invoke();
			return Unit.INSTANCE;
		}
	}
}

package app.onlinegame;

import com.ixderio.zsirozas.R;
import app.deal.MessageDialog;

/**
 * On any failure, shows the common online-game error in a dialog. Closing the game happens only
 * through the dialog's callback.
 */
public final class ErrorCallback implements f.d.b.b.m.e {
	public final OnlineGameStarter owner;

	@Override
	public final void e(Exception error) {
		new MessageDialog().show(owner.context, owner.useLargeText, 
			owner.context.getString(R.string.online_game_common_error), new CloseCallback());
	}

	public ErrorCallback(OnlineGameStarter starter) {
		owner = starter;
	}

	/**
	 * Runs the owner's closeGame action when the dialog invokes it.
	 */
	final class CloseCallback extends l.g.b.e implements l.g.a.a<l.d> {
		CloseCallback() {
			super(0);
		}

		@Override
		public l.d a() {
			owner.closeGame.a();
			return l.d.a;
		}
	}
}

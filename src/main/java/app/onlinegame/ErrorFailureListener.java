/*
 * Reacts to any failed task by showing a message dialog with the shared online-game error text,
 * sized by the controller's large-text flag, and hands the dialog an action that closes the game
 * through the controller.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import app.deal.MessageDialog;
import com.ixderio.zsirozas.R;

public final class ErrorFailureListener implements OnFailureListener {
    public final OnlineGameStarter controller;

    public ErrorFailureListener(OnlineGameStarter controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onFailure(Exception exc) {
        MessageDialog dialog = new MessageDialog();
        Context context = this.controller.context;
        boolean useLargeText = this.controller.largeText;
        String message = context.getString(R.string.online_game_common_error);

        // Zero-argument function passed to the dialog; when invoked it runs the controller's
        // closeGame action and returns Unit.
        final class ErrorAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ErrorFailureListener.this.controller.closeGame.invoke();
                return Unit.INSTANCE;
            }

            public ErrorAction() {
                super(0);
            }
        }
        dialog.show(context, useLargeText, message, new ErrorAction());
    }
}

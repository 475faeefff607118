package app.onlinegame;

import android.content.Context;
import app.deal.MessageDialog;
import com.ixderio.zsirozas.R;

public final class ErrorFailureListener implements f.d.b.b.m.e {
    public final OnlineGameStarter controller;

    public ErrorFailureListener(OnlineGameStarter controller2) {
        this.controller = controller2;
    }

    @Override
    public final void e(Exception exc) {
        MessageDialog dialog = new MessageDialog();
        Context context = this.controller.context;
        boolean useLargeText = this.controller.useLargeText;
        String message = context.getString(R.string.online_game_common_error);

        // Reads controller.errorAction when the dialog runs the action, not when the failure
        // happens.
        final class ErrorAction extends l.g.b.e implements l.g.a.a {
            @Override
            public Object a() {
                ErrorFailureListener.this.controller.errorAction.a();
                return l.d.a;
            }

            public ErrorAction() {
                super(0);
            }
        }
        // The dialog uses the controller's context and text size setting.
        dialog.show(context, useLargeText, message, new ErrorAction());
    }
}

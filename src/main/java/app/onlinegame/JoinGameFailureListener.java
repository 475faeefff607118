package app.onlinegame;

import android.content.Context;

import com.ixderio.zsirozas.R;

import app.deal.MessageDialog;

/**
 * Shows the common online-game error for any failure of the join task. The exception itself is
 * never inspected.
 */
public final class JoinGameFailureListener implements f.d.b.b.m.e {
    public final OnlineGameStarter starter;

    public JoinGameFailureListener(OnlineGameStarter onlineGameStarter) {
        this.starter = onlineGameStarter;
    }

    @Override
    public final void e(Exception exc) {
        MessageDialog messageDialog = new MessageDialog();
        OnlineGameStarter onlineGameStarter = this.starter;
        Context context = onlineGameStarter.context;
        boolean largeText = onlineGameStarter.largeText;
        String string = context.getString(R.string.online_game_common_error);
        l.g.b.d.d(string, "context.getString(R.stri\u2026online_game_common_error)");
        // Despite its name, this action closes the online game through closeAction instead of
        // retrying.
        class RetryAction extends l.g.b.e implements l.g.a.a {
            public RetryAction() {
                super(0);
            }

            @Override
            public Object a() {
                OnlineGameStarter onlineGameStarter2 = JoinGameFailureListener.this.starter;
                onlineGameStarter2.closeAction.a();
                return l.d.a;
            }
        }
        messageDialog.show(context, largeText, string, new RetryAction());
    }
}

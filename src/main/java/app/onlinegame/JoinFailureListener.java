package app.onlinegame;

import android.content.Context;

import com.ixderio.zsirozas.R;

import app.deal.MessageDialog;

/**
 * Handles a failed attempt to join a random game found by the query.
 */
public final class JoinFailureListener implements f.d.b.b.m.e {
    public final QueryResultListener queryListener;

    public JoinFailureListener(QueryResultListener queryResultListener) {
        this.queryListener = queryResultListener;
    }

    @Override
    public final void e(Exception exc) {
        // GameStartException means the game no longer had exactly one player. A new game is
        // created with the same query, and no error is shown.
        if (exc instanceof OnlineGameStarter.GameStartException) {
            QueryResultListener queryResultListener = this.queryListener;
            f.d.d.x.k_2 query = queryResultListener.query;
            OnlineGameStarter.createOnlineGame(queryResultListener.starter, query);
            return;
        }
        // Any other failure shows the common error, and the dialog's action closes the online
        // game.
        MessageDialog messageDialog = new MessageDialog();
        OnlineGameStarter onlineGameStarter = this.queryListener.starter;
        Context context = onlineGameStarter.context;
        boolean largeText = onlineGameStarter.largeText;
        String string = context.getString(R.string.online_game_common_error);
        l.g.b.d.d(string, "context.getString(R.stri\u2026online_game_common_error)");
        class RetryAction extends l.g.b.e implements l.g.a.a {
            public RetryAction() {
                super(0);
            }

            @Override
            public Object a() {
                OnlineGameStarter onlineGameStarter2 = JoinFailureListener.this.queryListener.starter;
                onlineGameStarter2.closeAction.a();
                return l.d.a;
            }
        }
        messageDialog.show(context, largeText, string, new RetryAction());
    }
}

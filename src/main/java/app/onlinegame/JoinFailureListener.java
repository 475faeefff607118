/*
 * Handles a failed attempt to join a found game. A GameStartException makes the starter create a
 * new game in the same collection instead. Any other exception shows the common error dialog, and
 * the dialog's callback closes the game.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.CollectionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.ixderio.zsirozas.R;

import app.deal.MessageDialog;

public final class JoinFailureListener implements OnFailureListener {
    public final QueryResultListener queryListener;

    public JoinFailureListener(QueryResultListener queryResultListener) {
        this.queryListener = queryResultListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        // JoinGameTransaction throws GameStartException when the found game does not have exactly
        // one player, so this case falls back to creating a game.
        if (exc instanceof OnlineGameStarter.GameStartException) {
            QueryResultListener queryResultListener = this.queryListener;
            CollectionReference query = queryResultListener.query;
            OnlineGameStarter.createOnlineGame(queryResultListener.starter, query);
            // Returning here keeps the fallback path from also showing the error dialog.
            return;
        }
        MessageDialog messageDialog = new MessageDialog();
        OnlineGameStarter onlineGameStarter = this.queryListener.starter;
        Context context = onlineGameStarter.context;
        boolean largeText = onlineGameStarter.largeText;
        String string = context.getString(R.string.online_game_common_error);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026online_game_common_error)");
        class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Reaches the starter through the query listener, because this listener keeps no
                // starter of its own.
                OnlineGameStarter onlineGameStarter2 = JoinFailureListener.this.queryListener.starter;
                onlineGameStarter2.closeGame.invoke();
                return Unit.INSTANCE;
            }
        }
        messageDialog.show(context, largeText, string, new RetryAction());
    }
}

/*
 * Failure listener for the random-opponent game flow. It shows a new message dialog with the
 * common online-game error text, the starter's context and its large-text flag. The failure's
 * exception is not read. The callback handed to the dialog invokes the starter's closeGame
 * function and returns Unit.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.ixderio.zsirozas.R;

import app.deal.MessageDialog;

public final class RandomGameFailureListener implements OnFailureListener {
    public final OnlineGameStarter starter;

    public RandomGameFailureListener(OnlineGameStarter onlineGameStarter) {
        this.starter = onlineGameStarter;
    }

    @Override
    public final void onFailure(Exception exc) {
        MessageDialog messageDialog = new MessageDialog();
        OnlineGameStarter onlineGameStarter = this.starter;
        Context context = onlineGameStarter.context;
        boolean largeText = onlineGameStarter.largeText;
        String string = context.getString(R.string.online_game_common_error);
        // A null resource string would throw here, before the dialog is created.
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026online_game_common_error)");
        // Zero-arity Kotlin function that looks up the starter through the enclosing listener each
        // time it runs.
        class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                OnlineGameStarter onlineGameStarter2 = RandomGameFailureListener.this.starter;
                onlineGameStarter2.closeGame.invoke();
                return Unit.INSTANCE;
            }
        }
        messageDialog.show(context, largeText, string, new RetryAction());
    }
}

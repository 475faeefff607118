/*
 * Runs after a random-opponent join transaction succeeds: it sets the starter's game status to 4,
 * starts the game as RANDOM_USER and listens to the joined document.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public final class RandomUserSuccessListener<TResult> implements OnSuccessListener {
    public final DocumentReference docRef;
    public final QueryResultListener queryListener;

    public RandomUserSuccessListener(QueryResultListener queryResultListener, DocumentReference documentReference) {
        this.queryListener = queryResultListener;
        this.docRef = documentReference;
    }

    @Override
    public void onSuccess(Object obj) {
        // The starter comes from the query listener, which this class holds instead of a starter
        // of its own.
        OnlineGameStarter onlineGameStarter = this.queryListener.starter;
        onlineGameStarter.gameStatus = 4;
        onlineGameStarter.startGame(OnlineGameStarter.StartType.RANDOM_USER);
        OnlineGameStarter.listenToGame(this.queryListener.starter, this.docRef);
    }
}

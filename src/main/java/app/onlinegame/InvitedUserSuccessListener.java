/*
 * Runs after the invited user's join succeeds: it sets the starter's game status to 4, starts the
 * game as INVITED_USER and then listens to the joined document.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public final class InvitedUserSuccessListener<TResult> implements OnSuccessListener {
    public final DocumentReference docRef;
    public final OnlineGameStarter starter;

    public InvitedUserSuccessListener(OnlineGameStarter onlineGameStarter, DocumentReference documentReference) {
        this.starter = onlineGameStarter;
        this.docRef = documentReference;
    }

    @Override
    public void onSuccess(Object obj) {
        OnlineGameStarter onlineGameStarter = this.starter;
        onlineGameStarter.gameStatus = 4;
        onlineGameStarter.startGame(OnlineGameStarter.StartType.INVITED_USER);
        OnlineGameStarter.listenToGame(this.starter, this.docRef);
    }
}

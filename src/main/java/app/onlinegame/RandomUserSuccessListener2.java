/*
 * After a task yields a game document reference for a random opponent, records game status 2 on
 * the controller, shows the random-user start dialog and then starts listening to that document.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public final class RandomUserSuccessListener2 implements OnSuccessListener<DocumentReference> {
    public final OnlineGameStarter controller;

    public RandomUserSuccessListener2(OnlineGameStarter controller2) {
        this.controller = controller2;
    }

    @Override
    public void onSuccess(DocumentReference documentReference) {
        this.controller.gameStatus = 2;
        this.controller.showStartDialog(OnlineGameStarter.StartType.RANDOM_USER);
        OnlineGameStarter onlineGameStarter = this.controller;
        OnlineGameStarter.listenToGameDoc(onlineGameStarter, documentReference);
    }
}

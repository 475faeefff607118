/*
 * Creates a game document in the Firestore "games" collection with the current user as master and
 * only participant. Success goes to InviteLinkSuccessListener and failure to
 * JoinGameFailureListener.
 */
package app.onlinegame;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CreateGameTask implements Runnable {
	public final OnlineGameStarter owner;
	@Override
	public final void run() {
		Pair gameStatus = new Pair("status", "WAIT_FOR_INVITED_USER");
		Pair gameMaster = new Pair("master", owner.currentUser.getId());
		Pair participant = new Pair(owner.currentUser.getId(), owner.currentUser);
		Pair gameParticipants = new Pair("participants", MapsKt.mapOf(participant));
		Pair gamePlayerSize = new Pair("playerSize", 1);
		Pair[] gameFields = new Pair[5];
		// The server fills in this timestamp when it applies the write, so the creation time does
		// not depend on the device clock.
		FieldValue createdTime = FieldValue.serverTimestamp();
		gameFields[0] = new Pair("created", createdTime);
		gameFields[1] = gameStatus;
		gameFields[2] = gameMaster;
		gameFields[3] = gameParticipants;
		gameFields[4] = gamePlayerSize;
		CollectionReference games = owner.firestore.collection("games");
		Intrinsics.checkNotNullExpressionValue(games, "db.collection(GAMES_COLLECTION_PATH)");
		// add() stores the field map under an automatically generated document id.
		games.add(MapsKt.hashMapOf(gameFields)).addOnSuccessListener(new InviteLinkSuccessListener(owner)).addOnFailureListener(new JoinGameFailureListener(owner));
	}

	public CreateGameTask(OnlineGameStarter starter) {
		owner = starter;
	}
}

/*
 * Runs as a Firestore transaction on one game document. If the current user did not create the
 * game, it adds that user as the second player; if the user is the master, it deletes the document
 * and closes the game. The starter supplies the current user and the closeGame callback. The
 * function returns null, so a caller's task only shows success or failure.
 */
package app.onlinegame;


import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.List;

public final class ConnectGameTransaction<TResult> implements Transaction.Function {
    public final OnlineGameStarter starter;
    public final DocumentReference docRef;

    public ConnectGameTransaction(OnlineGameStarter onlineGameStarter, DocumentReference documentReference) {
        this.starter = onlineGameStarter;
        this.docRef = documentReference;
    }

    @Override
    public Object apply(Transaction transaction) throws FirebaseFirestoreException {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        DocumentSnapshot snapshot = transaction.get(this.docRef);
        Intrinsics.checkNotNullExpressionValue(snapshot, "transaction.get(docRef)");
        Long playerSize = snapshot.getLong("playerSize");
        // A document without playerSize throws a NullPointerException here, which aborts the
        // transaction.
        Intrinsics.checkNotNull(playerSize);
        Intrinsics.checkNotNullExpressionValue(playerSize, "snapshot.getLong(PLAYERSIZE_FIELD)!!");
        long longValue = playerSize.longValue();
        String master = snapshot.getString("master");
        // Only a game with exactly one player and another master is joined. For example,
        // playerSize 1 becomes 2, while a size of 2 leaves the document as it is for a non-master.
        if (longValue == 1 && !Intrinsics.areEqual(master, this.starter.currentUser.getId())) {
            String participantKey = new StringBuilder("participants.").append(this.starter.currentUser.getId()).toString();
            // A single update writes three fields: the new size, the user object under a dotted
            // participants path keyed by the user id, and status CONNECTED.
            transaction.update(this.docRef, "playerSize", longValue + 1L, participantKey, this.starter.currentUser, "status", "CONNECTED");
            Intrinsics.checkNotNullExpressionValue(transaction, "transaction.update(docRe\u2026ameStatus.CONNECTED.name)");
        } else if (Intrinsics.areEqual(master, this.starter.currentUser.getId())) {
            // The master deletes the game document and closes the game
            transaction.delete(this.docRef);
            // Firestore can rerun a transaction function when the document it read changes, so
            // this callback runs on every attempt that reaches it.
            this.starter.closeGame.invoke();
        }
        return null;
    }
}

/*
 * Firestore transaction that claims the second seat in a found game. If playerSize is exactly 1,
 * it raises it to 2, adds the current user under participants and sets status CONNECTED. Any other
 * size throws GameStartException, which JoinFailureListener turns into creating a new game. The
 * function returns null on success.
 */
package app.onlinegame;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import kotlin.jvm.internal.Intrinsics;

public final class JoinGameTransaction<TResult> implements Transaction.Function {
    public final DocumentReference docRef;
    public final QueryResultListener queryListener;

    public JoinGameTransaction(QueryResultListener queryResultListener, DocumentReference documentReference) {
        this.queryListener = queryResultListener;
        this.docRef = documentReference;
    }

    @Override
    public Object apply(Transaction transaction) throws FirebaseFirestoreException {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        DocumentSnapshot snapshot = transaction.get(this.docRef);
        Intrinsics.checkNotNullExpressionValue(snapshot, "transaction.get(docRef)");
        Long playerSize = snapshot.getLong("playerSize");
        // A missing playerSize throws a NullPointerException and fails the transaction.
        Intrinsics.checkNotNull(playerSize);
        Intrinsics.checkNotNullExpressionValue(playerSize, "snapshot.getLong(PLAYERSIZE_FIELD)!!");
        long longValue = playerSize.longValue();
        snapshot.getString("master");
        // For example, a size of 1 is joined, while a size of 2 means another player took the seat
        // first.
        if (longValue == 1) {
            String participantKey = new StringBuilder("participants.").append(this.queryListener.starter.currentUser.getId()).toString();
            // The key is set while the transaction function runs, before the commit is known to
            // succeed.
            FirebaseCrashlytics.getInstance().setCustomKey("onlineGameStatus startdialog", "CONNECTED");
            transaction.update(this.docRef, "playerSize", longValue + 1L, participantKey, this.queryListener.starter.currentUser, "status", "CONNECTED");
        } else {
            // The throw statement is never reached, because rethrow throws first; it only lets the
            // compiler see that this branch ends.
            throw rethrow(new OnlineGameStarter.GameStartException(""));
        }
        return null;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased and unchecked, so at runtime the original exception is thrown as it
        // is, and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}

/*
 * Handles the result of the query for open games. If there is at least one document, it tries to
 * join the first one in a JoinGameTransaction, with success going to RandomUserSuccessListener and
 * failure to JoinFailureListener. If there are none, it asks the starter to create a game in the
 * queried collection. The listener passes itself to those classes so they can reach both the
 * starter and the collection.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class QueryResultListener implements OnSuccessListener<QuerySnapshot> {
    public final CollectionReference query;
    public final OnlineGameStarter starter;

    public QueryResultListener(OnlineGameStarter onlineGameStarter, CollectionReference query) {
        this.starter = onlineGameStarter;
        this.query = query;
    }

    @Override
    public void onSuccess(QuerySnapshot result) {
        Intrinsics.checkNotNullExpressionValue(result, "result");
        List<DocumentSnapshot> arrayList = result.getDocuments();
                Intrinsics.checkNotNullExpressionValue(arrayList, "result.documents");
                // Only the first document is tried. If another player fills it first, the
                // transaction throws, and JoinFailureListener creates a game instead.
                if (arrayList.size() > 0) {
                    Object first = arrayList.get(0);
                    Intrinsics.checkNotNullExpressionValue(first, "documentSnapshots[0]");
                    DocumentSnapshot snapshot = (DocumentSnapshot) first;
                    DocumentReference documentReference = snapshot.getReference();
                    Intrinsics.checkNotNullExpressionValue(documentReference, "documentSnapshots[0].reference");
                    RandomUserSuccessListener successListener = new RandomUserSuccessListener<>(this, documentReference);
                    this.starter.firestore.runTransaction(new JoinGameTransaction<>(this, documentReference))
                            .addOnSuccessListener(successListener)
                            .addOnFailureListener(new JoinFailureListener(this));
                    // Returning keeps a join attempt from also creating a new game.
                    return;
                }
                // For example, zero documents means there is no open game to join, so a new one is
                // created.
                OnlineGameStarter.createOnlineGame(this.starter, this.query);
                return;
    }
}

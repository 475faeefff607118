package app.onlinegame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Handles the search for a waiting random game. It joins the first match, or creates a new game
 * when nothing matched.
 */
public final class QueryResultListener<TResult> implements f.d.b.b.m.f_2 {
    public final f.d.d.x.k_2 query;
    public final OnlineGameStarter starter;

    public QueryResultListener(OnlineGameStarter onlineGameStarter, f.d.d.x.k_2 query) {
        this.starter = onlineGameStarter;
        this.query = query;
    }

    @Override
    public void c(Object obj) {
        f.d.d.x.b0 result = (f.d.d.x.b0) obj;
        l.g.b.d.d(result, "result");
        // Every document in the result becomes a snapshot, in the result's order.
        ArrayList arrayList = new ArrayList(result.o.b.size());
        Iterator<f.d.d.x.m0.f_2> it = result.o.b.iterator();
        while (true) {
            f.d.d.s.a.f_2.a<f.d.d.x.m0.f_2> documentIterator = (f.d.d.s.a.f_2.a) it;
            if (documentIterator.hasNext()) {
                arrayList.add(result.d(documentIterator.next()));
            } else {
                l.g.b.d.d(arrayList, "result.documents");
                if (arrayList.size() > 0) {
                    // Only the first document is tried. If that join fails with
                    // GameStartException, a new game is created rather than trying the later
                    // documents.
                    Object first = arrayList.get(0);
                    l.g.b.d.d(first, "documentSnapshots[0]");
                    f.d.d.x.n snapshot = (f.d.d.x.n) first;
                    f.d.d.x.m_2 documentReference = new f.d.d.x.m_2(snapshot.b, snapshot.a_4);
                    l.g.b.d.d(documentReference, "documentSnapshots[0].reference");
                    f.d.b.b.m.i_2 task = this.starter.firestore.d(new JoinGameTransaction<>(this, documentReference));
                    RandomUserSuccessListener successListener = new RandomUserSuccessListener<>(this, documentReference);
                    f.d.b.b.m.h0 taskImpl = (f.d.b.b.m.h0) task;
                    Objects.requireNonNull(taskImpl);
                    Executor executor = f.d.b.b.m.k_2.a;
                    taskImpl.j(executor, successListener);
                    taskImpl.g(executor, new JoinFailureListener(this));
                    l.g.b.d.d(taskImpl, "db.runTransaction { tran\u2026                        }");
                    return;
                }
                // An empty result creates a new online game with the same query.
                OnlineGameStarter.createOnlineGame(this.starter, this.query);
                return;
            }
        }
    }
}

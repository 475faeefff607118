package app.onlinegame;

import java.util.Collections;
import java.util.List;

/**
 * Transaction run on an existing game document. What it writes depends on playerSize and on who
 * the master is.
 */
public final class ConnectGameTransaction<TResult> implements f.d.d.x.g0.a {
    public final OnlineGameStarter starter;
    public final f.d.d.x.m_2 docRef;

    public ConnectGameTransaction(OnlineGameStarter onlineGameStarter, f.d.d.x.m_2 documentReference) {
        this.starter = onlineGameStarter;
        this.docRef = documentReference;
    }

    @Override
    public Object a(f.d.d.x.g0 transaction) throws f.d.d.x.s {
        l.g.b.d.e(transaction, "transaction");
        f.d.d.x.n snapshot = transaction.a(this.docRef);
        l.g.b.d.d(snapshot, "transaction.get(docRef)");
        // playerSize must be present; a missing field fails the transaction.
        Long playerSize = snapshot.d("playerSize");
        l.g.b.d.c(playerSize);
        l.g.b.d.d(playerSize, "snapshot.getLong(PLAYERSIZE_FIELD)!!");
        long longValue = playerSize.longValue();
        String master = snapshot.e("master", String.class);
        // The player joins only if exactly one player is in and the master is someone else. For id
        // "abc", playerSize goes 1 to 2, the player goes under "participants.abc", and status
        // becomes CONNECTED.
        if (longValue == 1 && !l.g.b.d.a(master, this.starter.player.getId())) {
            String participantKey = new StringBuilder("participants.").append(this.starter.player.getId()).toString();
            transaction.c(this.docRef, "playerSize", longValue + 1L, participantKey, this.starter.player, "status", "CONNECTED");
            l.g.b.d.d(transaction, "transaction.update(docRe\u2026ameStatus.CONNECTED.name)");
        } else if (l.g.b.d.a(master, this.starter.player.getId())) {
            // The master deletes the game document and closes the game
            f.d.d.x.m_2 documentReference = this.docRef;
            transaction.b_3.e(documentReference);
            f.d.d.x.k0.z0 coreTransaction = transaction.a_4;
            f.d.d.x.m0.h_2 documentKey = documentReference.a_4;
            List mutations = Collections.singletonList(new f.d.d.x.m0.p.b(documentKey, coreTransaction.b(documentKey)));
            coreTransaction.a();
            coreTransaction.d.addAll(mutations);
            coreTransaction.g.add(documentKey);
            // closeAction runs inside the transaction body, before the delete is committed.
            this.starter.closeAction.a();
        }
        // When playerSize is not 1 and this player is not the master, nothing is written.
        return null;
    }
}

package app.onlinegame;

/**
 * Transaction that adds this player to a waiting random game found by the query.
 */
public final class JoinGameTransaction<TResult> implements f.d.d.x.g0.a {
    public final f.d.d.x.m_2 docRef;
    public final QueryResultListener queryListener;

    public JoinGameTransaction(QueryResultListener queryResultListener, f.d.d.x.m_2 documentReference) {
        this.queryListener = queryResultListener;
        this.docRef = documentReference;
    }

    @Override
    public Object a(f.d.d.x.g0 transaction) throws f.d.d.x.s {
        l.g.b.d.e(transaction, "transaction");
        f.d.d.x.n snapshot = transaction.a(this.docRef);
        l.g.b.d.d(snapshot, "transaction.get(docRef)");
        Long playerSize = snapshot.d("playerSize");
        l.g.b.d.c(playerSize);
        l.g.b.d.d(playerSize, "snapshot.getLong(PLAYERSIZE_FIELD)!!");
        long longValue = playerSize.longValue();
        snapshot.e("master", String.class);
        // Joining requires exactly one player. Otherwise GameStartException is thrown, and
        // JoinFailureListener then creates a new game instead of showing an error.
        if (longValue == 1) {
            String participantKey = new StringBuilder("participants.").append(this.queryListener.starter.player.getId()).toString();
            f.d.d.r.i_2.a().c("onlineGameStatus startdialog", "CONNECTED");
            // The new count, the participant entry and the CONNECTED status are written in a
            // single update.
            transaction.c(this.docRef, "playerSize", longValue + 1L, participantKey, this.queryListener.starter.player, "status", "CONNECTED");
        } else {
            throw rethrow(new OnlineGameStarter.GameStartException(""));
        }
        return null;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

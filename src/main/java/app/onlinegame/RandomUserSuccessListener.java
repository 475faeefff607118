package app.onlinegame;

/**
 * Runs after the join transaction commits. It sets status 4 and starts the game as RANDOM_USER,
 * then listens to the joined document.
 */
public final class RandomUserSuccessListener<TResult> implements f.d.b.b.m.f_2 {
    public final f.d.d.x.m_2 docRef;
    public final QueryResultListener queryListener;

    public RandomUserSuccessListener(QueryResultListener queryResultListener, f.d.d.x.m_2 documentReference) {
        this.queryListener = queryResultListener;
        this.docRef = documentReference;
    }

    @Override
    public void c(Object obj) {
        OnlineGameStarter onlineGameStarter = this.queryListener.starter;
        onlineGameStarter.gameStatus = 4;
        onlineGameStarter.startGame(OnlineGameStarter.StartType.RANDOM_USER);
        OnlineGameStarter.listenToGame(this.queryListener.starter, this.docRef);
    }
}

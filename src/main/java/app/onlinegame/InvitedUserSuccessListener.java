package app.onlinegame;

/**
 * Runs after the invited user's join succeeds. It sets status 4 and starts the game before
 * listening to its document.
 */
public final class InvitedUserSuccessListener<TResult> implements f.d.b.b.m.f_2 {
    public final f.d.d.x.m_2 docRef;
    public final OnlineGameStarter starter;

    public InvitedUserSuccessListener(OnlineGameStarter onlineGameStarter, f.d.d.x.m_2 documentReference) {
        this.starter = onlineGameStarter;
        this.docRef = documentReference;
    }

    @Override
    public void c(Object obj) {
        OnlineGameStarter onlineGameStarter = this.starter;
        onlineGameStarter.gameStatus = 4;
        onlineGameStarter.startGame(OnlineGameStarter.StartType.INVITED_USER);
        OnlineGameStarter.listenToGame(this.starter, this.docRef);
    }
}

package app.onlinegame;

public final class RandomUserSuccessListener2<TResult> implements f.d.b.b.m.f_2 {
    public final OnlineGameStarter controller;

    public RandomUserSuccessListener2(OnlineGameStarter controller2) {
        this.controller = controller2;
    }

    @Override
    public void c(Object tresult) {
        f.d.d.x.m_2 documentReference = (f.d.d.x.m_2) tresult;
        this.controller.state = 2;
        this.controller.showStartDialog(OnlineGameStarter.StartType.RANDOM_USER);
        OnlineGameStarter onlineGameStarter = this.controller;
        OnlineGameStarter.listenToGameDoc(onlineGameStarter, documentReference);
    }
}

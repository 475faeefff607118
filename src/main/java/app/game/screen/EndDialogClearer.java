package app.game.screen;

import f.d.b.b.a.k_2;

public final class EndDialogClearer extends f.d.b.b.a.c {
    public final GameEndScreen host;

    public EndDialogClearer(GameEndScreen h) {
        this.host = h;
    }

    @Override // f.d.b.b.a.c
    public void c(k_2 e) {
        l.g.b.d.e(e, "e");
        // Throws if the host's endDialogView has not been assigned yet, so this handler must not
        // run before the dialog is built.
        GameEndScreen.getEndDialogView(this.host).container.removeAllViews();
    }
}

package app.onlinegame;

/**
 * When the ad fails to load, every view in the end dialog's ad container is removed.
 */
public final class AdFailedListener extends f.d.b.b.a.c {
    public final GameEndDialog dialog;

    public AdFailedListener(GameEndDialog gameEndDialog) {
        this.dialog = gameEndDialog;
    }

    @Override
    public void c(f.d.b.b.a.k_2 error) {
        l.g.b.d.e(error, "e");
        GameEndDialog.getEndDialogView(this.dialog).adContainer.removeAllViews();
    }
}

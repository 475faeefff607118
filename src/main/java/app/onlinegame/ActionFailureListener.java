package app.onlinegame;

/**
 * Runs the given action on any failure; the exception is ignored.
 */
public final class ActionFailureListener implements f.d.b.b.m.e {
    public final l.g.a.a action;

    public ActionFailureListener(l.g.a.a action) {
        this.action = action;
    }

    @Override
    public final void e(Exception exc) {
        this.action.a();
    }
}

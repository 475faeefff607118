package app.onlinegame;

/**
 * Shared callback that does nothing, for places that require an action.
 */
public final class EmptyCallback extends l.g.b.e implements l.g.a.a {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Object a() {
        return l.d.a;
    }
}

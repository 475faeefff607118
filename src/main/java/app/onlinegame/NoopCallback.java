package app.onlinegame;

/**
 * Shared callback that does nothing, for places that require an action.
 */
public final class NoopCallback extends l.g.b.e implements l.g.a.a {
    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(0);
    }

    @Override
    public Object a() {
        return l.d.a;
    }
}

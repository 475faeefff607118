package app.onlinegame;

/**
 * Shared callback that does nothing; reuse instance instead of creating new ones.
 */
public final class EmptyAction extends l.g.b.e implements l.g.a.a<l.d> {

	public static final EmptyAction instance = new EmptyAction();

	public EmptyAction() {
		super(0);
	}

	@Override
	public l.d a() {
		return l.d.a;
	}
}

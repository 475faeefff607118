package app.onlinegame;

/**
 * Failure listener that ignores the error; share instance rather than creating more.
 */
public final class NoOpFailureListener implements f.d.b.b.m.e {

	public static final NoOpFailureListener instance = new NoOpFailureListener();

	public NoOpFailureListener() {
	}

	@Override
	public final void e(Exception ex) {
	}
}

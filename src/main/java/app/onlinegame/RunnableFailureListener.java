package app.onlinegame;

/**
 * Runs the given callback on any failure; the exception itself is not passed on.
 */
public final class RunnableFailureListener implements f.d.b.b.m.e {
	public final l.g.a.a callback;

	@Override
	public final void e(Exception e) {
		this.callback.a();
	}

	public RunnableFailureListener(l.g.a.a action) {
		callback = action;
	}
}

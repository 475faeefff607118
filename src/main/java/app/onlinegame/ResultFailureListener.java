package app.onlinegame;

public final class ResultFailureListener implements f.d.b.b.m.e {
	public final l.g.a.b callback;

	@Override
	public final void e(Exception ex) {
		// On any failure, hands the callback Point(0, 0, 3) in place of a result.
		this.callback.d(new Point(0, 0, 3));
	}

	public ResultFailureListener(l.g.a.b resultCallback) {
		callback = resultCallback;
	}
}

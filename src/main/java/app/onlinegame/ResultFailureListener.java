/*
 * Turns a failed task into a result callback carrying new Point(0, 0, 3), so the caller receives a
 * value instead of the error.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultFailureListener implements OnFailureListener {
	public final Function1<Point, Unit> callback;

	@Override
	public final void onFailure(Exception ex) {
		this.callback.invoke(new Point(0, 0, 3));
	}

	public ResultFailureListener(Function1<Point, Unit> resultCallback) {
		callback = resultCallback;
	}
}

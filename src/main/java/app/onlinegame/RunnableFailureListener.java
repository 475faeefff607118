/*
 * Runs the given no-argument callback when a task fails; the exception itself is not passed on.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunnableFailureListener implements OnFailureListener {
	public final Function0<Unit> callback;

	@Override
	public final void onFailure(Exception e) {
		this.callback.invoke();
	}

	public RunnableFailureListener(Function0<Unit> action) {
		callback = action;
	}
}

/*
 * Accepts a task failure and ignores it; the shared instance serves callers that need no failure
 * handling.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureListener implements OnFailureListener {

	public static final NoOpFailureListener instance = new NoOpFailureListener();

	public NoOpFailureListener() {
	}

	@Override
	public final void onFailure(Exception ex) {
	}
}

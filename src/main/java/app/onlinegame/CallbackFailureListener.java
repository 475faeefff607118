/*
 * Wraps a Kotlin no-argument function as a task failure listener: any failure runs the function,
 * and the exception itself is discarded.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackFailureListener implements OnFailureListener {
    public final Function0<Unit> action;

    public CallbackFailureListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.action.invoke();
    }
}

/*
 * A Kotlin no-argument function that does nothing and returns Unit, with one shared instance for
 * callers that need an empty callback.
 */
package app.onlinegame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {

	public static final EmptyAction instance = new EmptyAction();

	public EmptyAction() {
		super(0);
	}

	@Override
	public Unit invoke() {
		return Unit.INSTANCE;
	}
}

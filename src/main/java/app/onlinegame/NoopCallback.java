/*
 * Stateless Kotlin function of arity zero whose invoke does nothing but return Unit; INSTANCE is
 * the shared copy.
 */
package app.onlinegame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

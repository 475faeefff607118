/*
 * Runs as a Runnable that detaches the start dialog's listener registration on an
 * OnlineGameController held as target. Kinds 0 and 1 do exactly the same thing.
 */
package app.onlinegame;

public final class PendingCallbackRunner implements Runnable {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    /**
     * Cast to OnlineGameController on every run, so for kinds 0 and 1 it must be one or a
     * ClassCastException follows.
     */
    public final Object target;

    public PendingCallbackRunner(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final OnlineGameController controller = (OnlineGameController)target;
                // The dialog and its registration may each be null, so remove() is called only
                // when both are present.
                if (controller.startDialog != null && controller.startDialog.listenerRegistration != null) {
                    controller.startDialog.listenerRegistration.remove();
                }
                return;
            }
            case 0: {
                final OnlineGameController controller = (OnlineGameController)target;
                if (controller.startDialog != null && controller.startDialog.listenerRegistration != null) {
                    controller.startDialog.listenerRegistration.remove();
                }
                return;
            }
            default: {
                // Any kind other than 0 or 1 throws a NullPointerException, because throwing null
                // does that in Java.
                throw null;
            }
        }
    }
}

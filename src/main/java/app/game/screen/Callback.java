/*
 * Single hook that the back-key dialog listener calls after dismissing the dialog.
 */
package app.game.screen;

public interface Callback {
    void onDismiss();
}

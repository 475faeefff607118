/*
 * Callback contract with a single no-argument, no-result run action.
 */
package app.onlinegame;

public interface ActionCallback {
    void run();
}

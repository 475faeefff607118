/*
 * Handles a button inside an AlertDialog. Both kinds close the dialog, and kind 1 also notifies
 * the GameController held as target through its callback.
 */
package com.ixderio.zsirozas.game;

import android.view.View;

import app.game.screen.GameController;
import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener
{
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    public final Object target;
    /**
     * Held as Object and cast to the androidx AlertDialog on each click.
     */
    public final Object dialog;

    public DialogDismissClickListener(final int kind, final Object target, final Object dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            // Dismissal comes first, so the callback's onDismiss runs after the dialog is closed.
            case 1: {
                ((AlertDialog)dialog).dismiss();
                ((GameController)target).callback.onDismiss();
                return;
            }
            case 0: {
                ((AlertDialog)dialog).dismiss();
                return;
            }
            default: {
                // Any other kind throws a NullPointerException.
                throw null;
            }
        }
    }
}

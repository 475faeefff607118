/*
 * Handles two buttons of a GameEndDialog held as target. Kind 1 asks for a rematch and kind 0
 * returns to the menu, each handing off to a Runnable stored on the dialog.
 */
package app.onlinegame;

import android.view.View;

import com.ixderio.zsirozas.R;

public final class StartWaitClickListener implements View.OnClickListener
{
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    public final Object target;

    public StartWaitClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            // Shows the waiting text (visibility 0 is View.VISIBLE) and disables the new-game
            // button before running the rematch callback, so further taps on that button are
            // ignored.
            case 1: {
                ((GameEndDialog)target).getEndDialogView().getMessageText().setText(R.string.online_game_start_waiting_other_user);
                ((GameEndDialog)target).getEndDialogView().getMessageText().setVisibility(0);
                ((GameEndDialog)target).getEndDialogView().getNewGameButton().setEnabled(false);
                ((GameEndDialog)target).rematchButtonClick.run();
                return;
            }
            case 0: {
                // The dialog is dismissed before the menu callback runs, so the callback starts
                // with the dialog already closed.
                final GameEndDialog gameEndDialog = (GameEndDialog)target;
                gameEndDialog.dismiss();
                gameEndDialog.menuButtonClick.run();
                return;
            }
            default: {
                // Any other kind throws a NullPointerException.
                throw null;
            }
        }
    }
}

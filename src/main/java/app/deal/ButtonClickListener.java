/*
 * Click handler for a dialog button: closes the dialog, then runs the supplied no-argument
 * callback.
 */
package app.deal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {

    public final Function0 onClick;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // Dismiss comes before the callback, so the callback runs after the dialog has been told
        // to close; its return value is ignored.
        this.dialog.dismiss();
        this.onClick.invoke();
    }

    public ButtonClickListener(Context context, AlertDialog dialog, Function0 onClick, boolean largeText) {
        this.dialog = dialog;
        this.onClick = onClick;
    }
}

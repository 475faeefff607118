/*
 * Shows a one-button message dialog built from a layout, fills in the message and a button
 * labelled from a string resource, and wires that button to close the dialog and then run the
 * caller's callback. The largeText flag enlarges both texts. Touches outside the dialog do not
 * close it. The back key closes it through BackKeyDismissListener without running the callback.
 */
package app.deal;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixderio.zsirozas.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageDialog {
    public final void show(Context context, boolean largeText, String message, final Function0<Unit> onClick) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        builder.setView(R.layout.dialog_with_one_button);
        builder.setBackground(ContextCompat.getDrawable(context, R.drawable.background_test));
        AlertDialog dialog = builder.create();
        // Views are looked up only after show(); each lookup is null-checked, so a view the layout
        // lacks is skipped rather than failing.
        dialog.show();
        TextView button = (TextView)dialog.findViewById(R.id.game_dialog_button);
        if (button != null) {

            button.setText((CharSequence)context.getString(R.string.dialog_button_ok));
            button.setOnClickListener(new ButtonClickListener(context, dialog, onClick, largeText));
            if (largeText) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            }
        }

        TextView messageView = (TextView)dialog.findViewById(R.id.game_dialog_message);
        if (messageView != null) {

            messageView.setText((CharSequence)message);
            if (largeText) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0F);
            }
        }

        dialog.setOnKeyListener(new BackKeyDismissListener(dialog));
        dialog.setCanceledOnTouchOutside(false);
    }
}

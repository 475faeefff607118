package app.deal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ButtonClickListener implements View.OnClickListener {

    public final l.g.a.a onClick;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // The dialog is closed before the callback runs, so it stays closed even if the callback
        // throws.
        this.dialog.dismiss();
        this.onClick.a();
    }

    public ButtonClickListener(Context context, AlertDialog dialog, l.g.a.a onClick, boolean largeText) {
        this.dialog = dialog;
        this.onClick = onClick;
    }
}

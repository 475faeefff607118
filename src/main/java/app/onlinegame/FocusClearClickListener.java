/*
 * Reads the name field through the static accessor on each click and clears its focus only when it
 * currently holds it, so clicks while it is unfocused change nothing.
 */
package app.onlinegame;

import android.view.View;

/**
 * Clears the focus of the name field when clicked
 */
public final class FocusClearClickListener implements View.OnClickListener {
    public final OnlineStatsView owner;

    public FocusClearClickListener(OnlineStatsView owner2) {
        this.owner = owner2;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        if (OnlineStatsView.getStatsView(this.owner).nameValueView.isFocused()) {
            OnlineStatsView.getStatsView(this.owner).nameValueView.clearFocus();
        }
    }
}

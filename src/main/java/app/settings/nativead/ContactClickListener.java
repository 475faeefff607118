/*
 * Opens one of two contact channels from a SettingsActivity held as target. Kind 1 opens a web
 * page and kind 0 lets the user pick an app to send an email.
 */
package app.settings.nativead;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixderio.zsirozas.settings.SettingsActivity;

public final class ContactClickListener implements View.OnClickListener
{
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    public final Object target;

    public ContactClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            // Starts a VIEW intent on a web address; startActivity throws
            // ActivityNotFoundException if no installed app can handle it.
            case 1: {
                ((SettingsActivity)target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplecardgame")));
                return;
            }
            // Builds a SENDTO mailto intent with no fragment and wraps it in a chooser with an
            // empty title, so the user picks the mail app from a list.
            case 0: {
                ((SettingsActivity)target).startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "contact@cardgame.example", (String)null)), ""));
                return;
            }
            default: {
                // Any other kind throws a NullPointerException.
                throw null;
            }
        }
    }
}

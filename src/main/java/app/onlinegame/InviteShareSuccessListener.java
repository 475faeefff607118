/*
 * When a short invite link has been created, opens the system share chooser with the link as plain
 * text, then shows the start dialog for the invited-user case.
 */
package app.onlinegame;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class InviteShareSuccessListener implements OnSuccessListener<ShortDynamicLink> {
    public final OnlineGameStarter controller;

    public InviteShareSuccessListener(OnlineGameStarter controller2) {
        this.controller = controller2;
    }

    @Override
    public void onSuccess(ShortDynamicLink shortDynamicLink) {
        Uri dynamicLink = shortDynamicLink.getShortLink();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // String.valueOf turns the Uri into its text form; a null link would be shared as the text
        // null.
        intent.putExtra("android.intent.extra.TEXT", String.valueOf(dynamicLink));
        intent.putExtra("android.intent.extra.SUBJECT", "Zsirozas multiplayer");
        this.controller.context.startActivity(Intent.createChooser(intent, ""));
        this.controller.showStartDialog(OnlineGameStarter.StartType.INVITED_USER);
    }
}

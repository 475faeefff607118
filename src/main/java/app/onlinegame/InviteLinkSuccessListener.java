/*
 * Runs once the new game document exists. It marks the starter as waiting for the invited user,
 * builds a short dynamic link that carries the document id, and starts listening to that document.
 * The built link goes to InviteShareSuccessListener, and a failure goes to ErrorFailureListener;
 * both hold the same starter. The status and the Crashlytics key are set first, so they are
 * already recorded when any later link callback runs.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class InviteLinkSuccessListener implements OnSuccessListener<DocumentReference> {
    public final OnlineGameStarter starter;

    public InviteLinkSuccessListener(OnlineGameStarter onlineGameStarter) {
        this.starter = onlineGameStarter;
    }

    @Override
    public void onSuccess(DocumentReference documentReference) {
        // 3: waiting for the invited user
        this.starter.gameStatus = 3;
        // The custom key is attached to later crash reports, so they show which stage the game
        // start reached.
        FirebaseCrashlytics.getInstance().setCustomKey("onlineGameStatus startdialog", "WAIT_FOR_INVITED_USER");
        OnlineGameStarter onlineGameStarter = this.starter;
        Intrinsics.checkNotNullExpressionValue(documentReference, "documentReference");
        // The id becomes the rid query parameter; for example, a document id of abc ends the deep
        // link with rid=abc.
        String gameId = documentReference.getId();
        Intrinsics.checkNotNullExpressionValue(gameId, "documentReference.id");
        // Throws a NullPointerException if the listener was built without a starter, before any
        // link work starts.
        Objects.requireNonNull(onlineGameStarter);
        Uri parse = Uri.parse("https://cardgame.example?rid=" + gameId);
        InviteShareSuccessListener successListener = new InviteShareSuccessListener(onlineGameStarter);
        // The link has a fixed domain prefix, an Android package with minimum version 1, and a
        // social preview title, description and image.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(parse)
                .setDomainUriPrefix("https://cardgame.page.link")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.example.cardgame").setMinimumVersion(1).build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle("Invite you to Zsirozas")
                        .setDescription("Hi mate, would you like to game with me in Zsirozas?")
                        .setImageUrl(Uri.parse("https://studio.example/cardgame_app.jpg"))
                        .build())
                .buildShortDynamicLink()
                .addOnSuccessListener(successListener)
                .addOnFailureListener(new ErrorFailureListener(onlineGameStarter));
                // The share listener and the failure listener run on the same executor. A failure
                // goes to ErrorFailureListener with the starter.
                // Listening starts as soon as the link request is queued, without waiting for it
                // to finish.
                OnlineGameStarter.listenToGame(this.starter, documentReference);
    }
}

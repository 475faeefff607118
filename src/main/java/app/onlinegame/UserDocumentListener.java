/*
 * Success handler for reading the signed-in player's document. It settles displayName and then
 * hands this listener to SignInSuccessListener. A first-time player goes through mode 0, which
 * runs only after the new document has been written; a stored player goes through mode 1 at once,
 * with the read snapshot.
 */
package app.onlinegame;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixderio.zsirozas.onlinegame.OnlineGameActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the signed-in player's players/<uid> document before the online game starts. A first-time
 * player's document is created under the sign-in name, as the online menu creates it; a stored
 * player plays under the name kept there. SignInSuccessListener then starts the game.
 */
public final class UserDocumentListener implements OnSuccessListener<DocumentSnapshot> {
    public final OnlineGameActivity activity;
    public final FirebaseUser user;
    public final DocumentReference docRef;
    /**
     * Not final: it starts as the sign-in name, and onSuccess may replace it before
     * SignInSuccessListener receives this listener.
     */
    public String displayName;

    public UserDocumentListener(OnlineGameActivity activity, FirebaseUser user, DocumentReference docRef, String displayName) {
        this.activity = activity;
        this.user = user;
        this.docRef = docRef;
        this.displayName = displayName;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        Map<String, Object> data = snapshot != null ? snapshot.getData() : null;
        // A null snapshot, a document that does not exist (null data) and a document with no
        // fields all count as a first-time player.
        if (data == null || data.isEmpty()) {
            Map<String, Object> player = new HashMap<>();
            player.put("name", displayName);
            player.put("originalName", displayName);
            // set() replaces the whole document with these two fields. The next step runs only if
            // the write succeeds; a failed write calls no listener here.
            docRef.set(player).addOnSuccessListener(new SignInSuccessListener<>(0, this));
            return;
        }
        Object name = data.get("name");
        // A missing, non-string or blank name such as "  " keeps the sign-in name.
        if (name instanceof String && !((String) name).trim().isEmpty()) {
            displayName = (String) name;
        }
        // Runs synchronously inside this callback, unlike the first-time path, which waits for the
        // write.
        new SignInSuccessListener<>(1, this).onSuccess(snapshot);
    }
}

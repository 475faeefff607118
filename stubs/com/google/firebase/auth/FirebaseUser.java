// Stand-in for Firebase Authentication (firebase-auth), not the real library.
package com.google.firebase.auth;

import android.net.Uri;

/** A signed-in account: a local account made by the sign-in stand-in, with no photo. */
public class FirebaseUser {
    private final String uid;
    private final String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}

// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), not the real library.
package com.firebase.ui.auth;

import android.content.Intent;

/** The outcome of SignInActivity. */
public final class IdpResponse {
    private IdpResponse() {
    }

    /** The response a successful sign-in returned, or null (cancelled, or no result intent). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // Carries no data, unlike FirebaseUI's response, which holds the provider, email and
        // error.
        return resultIntent != null && resultIntent.hasExtra(SignInActivity.EXTRA_UID) ? new IdpResponse() : null;
    }
}

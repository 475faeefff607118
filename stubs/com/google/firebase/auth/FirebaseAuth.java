// Stand-in for Firebase Authentication (firebase-auth), not the real library: the signed-in
// account lives in this process only.
package com.google.firebase.auth;

import java.security.SecureRandom;

/** Holds the current account. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in account, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        // Only clears the field; the library also notifies its registered auth-state listeners.
        currentUser = null;
    }

    /**
     * Stand-in only (used by com.firebase.ui.auth.SignInActivity): signs in a new local account
     * with a fresh 28-character id and the given name (a blank name gives none).
     */
    public synchronized FirebaseUser signInNewLocalAccount(String displayName) {
        SecureRandom random = new SecureRandom();
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        String name = displayName == null || displayName.trim().isEmpty() ? null : displayName.trim();
        currentUser = new FirebaseUser(uid.toString(), name);
        return currentUser;
    }
}

// Stand-in for Firebase Crashlytics (firebase-crashlytics), not the real library: messages and
// custom keys go to the Android log only; nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Logs breadcrumbs and custom keys locally. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "Crashlytics";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}

// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), not the real library: the
// sign-in intent opens the local SignInActivity of this folder.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/** Builds the sign-in intent and signs out. */
public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Signs the current account out; the task completes on the main looper. */
    public Task<Void> signOut(Context context) {
        // Only FirebaseAuth is signed out, and it happens at once. FirebaseUI signs out of the
        // identity providers, such as Google Sign-In, first, and signs out of FirebaseAuth only
        // when that finishes.
        FirebaseAuth.getInstance().signOut();
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    /** A sign-in provider; the stand-in screen signs in the same way for every provider. */
    public static final class IdpConfig {
        private IdpConfig() {
        }

        public static final class GoogleBuilder {
            public GoogleBuilder() {
            }

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    /** The intent that starts SignInActivity, with the theme it takes on. */
    public final class SignInIntentBuilder {
        private int theme;

        SignInIntentBuilder() {
        }

        /**
         * The list is ignored. FirebaseUI offers exactly the providers it is given.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * The logo is ignored. FirebaseUI shows it on its sign-in screen.
         */
        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public Intent build() {
            return new Intent(applicationContext(), SignInActivity.class).putExtra(SignInActivity.EXTRA_THEME, theme);
        }
    }

    /** The app's context, as the real library reaches it through FirebaseApp. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}

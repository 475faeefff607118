/*
 * Acts as a Play services task success listener that starts the online game once a task succeeds.
 * It reads the activity, display name and signed-in user from a UserDocumentListener held as
 * target. The task's result is ignored, and kinds 0 and 1 behave the same.
 */
package app.onlinegame;

import com.ixderio.zsirozas.onlinegame.OnlineGameActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SignInSuccessListener<TResult> implements OnSuccessListener
{
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    /**
     * Cast to UserDocumentListener on each success, so for kinds 0 and 1 it must be one or a
     * ClassCastException follows.
     */
    public final Object target;

    public SignInSuccessListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(final Object o) {
        switch (kind) {
            case 1: {
                final UserDocumentListener userDocumentListener = (UserDocumentListener)target;
                // The uid and photo URL are read from the user object when the task succeeds, not
                // when this listener is built.
                OnlineGameActivity.startGame(userDocumentListener.activity, userDocumentListener.displayName, userDocumentListener.user.getUid(), userDocumentListener.user.getPhotoUrl());
                return;
            }
            case 0: {
                final UserDocumentListener userDocumentListener2 = (UserDocumentListener)target;
                OnlineGameActivity.startGame(userDocumentListener2.activity, userDocumentListener2.displayName, userDocumentListener2.user.getUid(), userDocumentListener2.user.getPhotoUrl());
                return;
            }
            default: {
                // Any other kind throws a NullPointerException.
                throw null;
            }
        }
    }
}

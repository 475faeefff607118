package unnamed;

import com.ixderio.zsirozas.onlinegame.OnlineGameActivity;

import app.onlinegame.UserDocumentListener;
import f.d.b.b.m.f_2;

/**
 * The task result passed in is ignored; both kinds hand the listener's activity, document id and
 * two user values to onUserReady.
 */
public final class SignInSuccessListener<TResult> implements f_2
{
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    public final Object target;

    public SignInSuccessListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(final Object o) {
        switch (kind) {
            case 1: {
                final UserDocumentListener userDocumentListener = (UserDocumentListener)target;
                OnlineGameActivity.onUserReady(userDocumentListener.activity, userDocumentListener.documentId, userDocumentListener.user.K0(), userDocumentListener.user.H0());
                return;
            }
            case 0: {
                final UserDocumentListener userDocumentListener2 = (UserDocumentListener)target;
                OnlineGameActivity.onUserReady(userDocumentListener2.activity, userDocumentListener2.documentId, userDocumentListener2.user.K0(), userDocumentListener2.user.H0());
                return;
            }
            default: {
                // Throwing null raises a NullPointerException for any kind other than 0 or 1.
                throw null;
            }
        }
    }
}

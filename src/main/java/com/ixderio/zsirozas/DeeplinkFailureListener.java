/*
 * Stateless, shared OnFailureListener that DeeplinkActivity registers on its Dynamic Link lookups
 * through the static instance.
 */
package com.ixderio.zsirozas;

import com.google.android.gms.tasks.OnFailureListener;

public final class DeeplinkFailureListener implements OnFailureListener {
    // Failed link lookups are ignored.
    @Override
    public final void onFailure(Exception exc) {
    }

    public static final DeeplinkFailureListener instance = new DeeplinkFailureListener();
}

// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), not the real library.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The result of buildShortDynamicLink. */
public interface ShortDynamicLink {
    Uri getShortLink();
}

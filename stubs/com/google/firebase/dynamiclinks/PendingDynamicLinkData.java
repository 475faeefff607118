// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), not the real library.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The deep link an incoming dynamic link carries. */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}

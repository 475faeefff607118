// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), not the real library: links are
// built and read locally, no server is asked.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Creates links and reads the deep link of an incoming one. */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * Completes with the deep link of the intent's data: its "link" query parameter when it has
     * one (a long dynamic link), else the data itself; with null when the intent has no data.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || !data.isHierarchical() ? null : data.getQueryParameter("link");
        // Short links are not resolved here, so such data comes back as is; the library asks the
        // service for their deep link.
        PendingDynamicLinkData result = data == null ? null : new PendingDynamicLinkData(link != null ? Uri.parse(link) : data);
        return complete(result);
    }

    static <T> Task<T> complete(final T result) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}

// Stand-in for Cloud Firestore (firebase-firestore), not the real library: an in-memory document
// store shared by everything in this process, starting from seed.json beside this file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Entry point of the store. Results and snapshot events arrive on the main looper. */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Stand-in only (tests): drops every document and listener and loads the seed again. */
    public static void reset() {
        LocalStore.reset();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Runs the function on the main looper and commits its writes together once it returns. An
     * exception thrown by the function, or a failing write, fails the task and writes nothing.
     */
    public <TResult> Task<TResult> runTransaction(final Transaction.Function<TResult> updateFunction) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                // Runs the function once; the library runs it off the main thread and retries when
                // its documents change meanwhile.
                Transaction transaction = new Transaction(FirebaseFirestore.this);
                TResult result;
                try {
                    result = updateFunction.apply(transaction);
                    transaction.commit();
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}

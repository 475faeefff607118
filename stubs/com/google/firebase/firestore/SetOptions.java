// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

/** Options of DocumentReference.set; merge() merges the data into the existing document. */
public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /**
     * Only merge() exists here; Firestore also has mergeFields.
     */
    public static SetOptions merge() {
        return MERGE;
    }
}

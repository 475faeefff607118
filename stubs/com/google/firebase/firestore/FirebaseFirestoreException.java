// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

/** A failed Firestore operation (the stand-in fails only an update of a missing document: NOT_FOUND). */
public class FirebaseFirestoreException extends Exception {
    public enum Code {
        NOT_FOUND
    }

    public FirebaseFirestoreException(String detailMessage, Code code) {
        // The code is dropped; the library keeps it for getCode().
        super(detailMessage);
    }
}

// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

/** Receives snapshot events; exactly one of value and error is non-null. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}

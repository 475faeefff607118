// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

/** Returned by addSnapshotListener; remove() stops further events. */
public interface ListenerRegistration {
    void remove();
}

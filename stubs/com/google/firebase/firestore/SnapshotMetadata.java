// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

/** Metadata of a snapshot. The stand-in has no server round trip, so no write is ever pending. */
public final class SnapshotMetadata {
    static final SnapshotMetadata SYNCED = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    /**
     * Always false; Firestore reports true for unconfirmed local writes.
     */
    public boolean hasPendingWrites() {
        return false;
    }
}

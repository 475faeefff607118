// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/** The documents a query matched, in the query's order. */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    /**
     * Unlike Firestore's QuerySnapshot, this stub is not Iterable.
     */
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }
}

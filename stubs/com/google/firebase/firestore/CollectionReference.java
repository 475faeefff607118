// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Map;

/** A top-level collection of documents. */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<Object[]>(), new ArrayList<Object[]>(), -1);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }

    /** Writes the data under a fresh random 20-character id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(LocalStore.newId());
        LocalStore.write(reference.path, LocalStore.setData(null, data, false));
        return LocalStore.completed(reference);
    }
}

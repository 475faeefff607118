// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads see the store at once; writes are kept and committed together after the function returns. */
public class Transaction {
    /** The body of runTransaction. */
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>();   // {path, Map update or null for delete}

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * This reads the live store, even after writes were queued. Firestore throws when a read
     * follows a write in the same transaction, and it reads from one consistent snapshot.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return new DocumentSnapshot(firestore, documentRef.path, LocalStore.read(documentRef.path));
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(new Object[]{documentRef.path, LocalStore.pairs(field, value, moreFieldsAndValues)});
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.add(new Object[]{documentRef.path, null});
        return this;
    }

    /** Works out every write first, so a failing one leaves the store untouched. */
    @SuppressWarnings("unchecked")
    void commit() throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> results = new LinkedHashMap<>();
        for (Object[] write : writes) {
            String path = (String) write[0];
            Map<String, Object> current = results.containsKey(path) ? results.get(path) : LocalStore.read(path);
            results.put(path, write[1] == null ? null : LocalStore.updateData(path, current, (Map<String, Object>) write[1]));
        }
        for (Map.Entry<String, Map<String, Object>> result : results.entrySet()) {
            LocalStore.write(result.getKey(), result.getValue());
        }
    }
}

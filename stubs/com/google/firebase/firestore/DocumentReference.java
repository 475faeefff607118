// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * One document of the store. Writes apply at once; their tasks complete, and snapshot listeners
 * hear of them, on the main looper.
 */
public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        return LocalStore.completed(new DocumentSnapshot(firestore, path, LocalStore.read(path)));
    }

    /** Replaces the document with the data (a map, or an object stored as a map of its properties). */
    public Task<Void> set(Object data) {
        LocalStore.write(path, LocalStore.setData(null, data, false));
        return LocalStore.completed(null);
    }

    /** With SetOptions.merge(), merges the data (nested maps too) into the document. */
    public Task<Void> set(Object data, SetOptions options) {
        // Merges whatever options are given; the library's mergeFields options merge only the
        // named fields.
        LocalStore.write(path, LocalStore.setData(LocalStore.read(path), data, true));
        return LocalStore.completed(null);
    }

    /** Updates fields named by (dotted) paths; fails with NOT_FOUND when the document is missing. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(LocalStore.pairs(field, value, moreFieldsAndValues));
    }

    public Task<Void> update(Map<String, Object> data) {
        try {
            LocalStore.write(path, LocalStore.updateData(path, LocalStore.read(path), data));
        } catch (FirebaseFirestoreException e) {
            return LocalStore.failed(e);
        }
        return LocalStore.completed(null);
    }

    public Task<Void> delete() {
        LocalStore.write(path, null);
        return LocalStore.completed(null);
    }

    /** The listener gets the current snapshot first, then one for every change of the document. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return LocalStore.listen(this, listener);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && path.equals(((DocumentReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}

// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

/** A copy of one document as it was when read; getters take dotted field paths. */
public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data == null ? null : LocalStore.copy(data);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public SnapshotMetadata getMetadata() {
        // The same metadata every time here; the library reports pending writes and cache origin
        // per snapshot.
        return SnapshotMetadata.SYNCED;
    }

    /** All fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : LocalStore.copy(data);
    }

    public Object get(String field) {
        Object value = data == null ? null : LocalStore.getField(data, field);
        return value == LocalStore.MISSING ? null : value instanceof Map || value instanceof java.util.List ? LocalStore.copyValue(value) : value;
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) get(field);
    }
}

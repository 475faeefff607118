// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.List;

/** Sentinel values for set/update that are worked out against the field's current value. */
public abstract class FieldValue {
    FieldValue() {
    }

    /** The value the field gets, given its current value (null when absent). */
    abstract Object apply(Object current);

    /** Adds n to a numeric field; a missing or non-numeric field becomes n. */
    public static FieldValue increment(final long n) {
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                if (current instanceof Long) return (Long) current + n;
                if (current instanceof Double) return (Double) current + n;
                return n;
            }
        };
    }

    /** Adds each element not already in the array; a missing or non-array field becomes the elements. */
    public static FieldValue arrayUnion(final Object... elements) {
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : elements) {
                    Object value = LocalStore.encode(element, null, false);
                    boolean present = false;
                    for (Object item : list) present |= LocalStore.valuesEqual(item, value);
                    if (!present) list.add(value);
                }
                return list;
            }
        };
    }

    /** The time the write reaches the server; here the time it is applied. */
    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                return Timestamp.now();
            }
        };
    }
}

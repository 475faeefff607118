// Stand-in for Cloud Firestore (firebase-firestore), not the real library.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A query over the documents of one collection: equality and inequality filters, ordering and a
 * limit. As in Firestore, a document lacking a filtered or ordered field is left out.
 */
public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters;   // {field, Boolean equal, value}
    private final List<Object[]> orders;    // {field, Direction}
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(field, true, value);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return withFilter(field, false, value);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> newOrders = new ArrayList<>(orders);
        newOrders.add(new Object[]{field, direction});
        return new Query(firestore, collectionPath, filters, newOrders, limit);
    }

    /**
     * Any value is accepted here: a negative limit means no limit and 0 gives no documents.
     * Firestore throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    /**
     * Every filter and order combination is run over the in-memory store. Firestore can fail such
     * a query with FAILED_PRECONDITION when it needs a composite index that does not exist.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : LocalStore.documentsOf(collectionPath).entrySet()) {
            if (matches(doc.getValue())) {
                matches.add(new DocumentSnapshot(firestore, doc.getKey(), doc.getValue()));
            }
        }
        Collections.sort(matches, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                for (Object[] order : orders) {
                    int c = LocalStore.compareValues(a.get((String) order[0]), b.get((String) order[0]));
                    if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
                }
                return a.getId().compareTo(b.getId());
            }
        });
        if (limit >= 0 && matches.size() > limit) matches = new ArrayList<>(matches.subList(0, (int) limit));
        return LocalStore.completed(new QuerySnapshot(matches));
    }

    private Query withFilter(String field, boolean equal, Object value) {
        List<Object[]> newFilters = new ArrayList<>(filters);
        newFilters.add(new Object[]{field, equal, LocalStore.encode(value, null, false)});
        return new Query(firestore, collectionPath, newFilters, orders, limit);
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = LocalStore.getField(data, (String) filter[0]);
            if (value == LocalStore.MISSING) return false;
            boolean same = LocalStore.valuesEqual(value, filter[2]);
            if ((Boolean) filter[1] ? !same : (same || value == null)) return false;
        }
        for (Object[] order : orders) {
            if (LocalStore.getField(data, (String) order[0]) == LocalStore.MISSING) return false;
        }
        return true;
    }
}

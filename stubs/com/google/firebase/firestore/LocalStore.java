// Stand-in for Cloud Firestore (firebase-firestore), not the real library: the in-memory store
// behind the public classes of this package.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Documents by path ("collection/id") as maps of plain values: String, Boolean, Long (every whole
 * number), Double, Timestamp, DocumentReference, List and Map. Other objects are stored as maps
 * of their bean properties.
 */
final class LocalStore {
    /** Marks a field that a document does not have. */
    static final Object MISSING = new Object();

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private static final List<Registration> registrations = new ArrayList<>();

    static {
        loadSeed();
    }

    private LocalStore() {
    }

    static synchronized void reset() {
        documents.clear();
        for (Registration registration : registrations) registration.removed = true;
        registrations.clear();
        loadSeed();
    }

    // ---- main looper delivery ----

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> Task<T> completed(final T result) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    static <T> Task<T> failed(final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setException(error);
            }
        });
        return source.getTask();
    }

    // ---- documents ----

    static synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copy(data);
    }

    /** The documents directly in the collection, by path. */
    static synchronized Map<String, Map<String, Object>> documentsOf(String collectionPath) {
        Map<String, Map<String, Object>> result = new TreeMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(collectionPath + "/") && path.indexOf('/', collectionPath.length() + 1) < 0) {
                result.put(path, copy(entry.getValue()));
            }
        }
        return result;
    }

    /** Stores the data (null deletes) and tells the document's listeners when it changed. */
    static synchronized void write(String path, Map<String, Object> data) {
        if (data == null) documents.remove(path);
        else documents.put(path, data);
        for (Registration registration : registrations) {
            if (registration.reference.path.equals(path)) registration.changed(data);
        }
    }

    static synchronized ListenerRegistration listen(DocumentReference reference, EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(reference, listener);
        registrations.add(registration);
        registration.deliver(read(reference.path));
        return registration;
    }

    private static final class Registration implements ListenerRegistration {
        final DocumentReference reference;
        final EventListener<DocumentSnapshot> listener;
        Map<String, Object> last;
        boolean removed;

        Registration(DocumentReference reference, EventListener<DocumentSnapshot> listener) {
            this.reference = reference;
            this.listener = listener;
        }

        void changed(Map<String, Object> data) {
            if (!Objects.equals(data, last)) deliver(data);
        }

        void deliver(Map<String, Object> data) {
            last = data == null ? null : copy(data);
            final DocumentSnapshot snapshot = new DocumentSnapshot(reference.firestore, reference.path, data);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!removed) listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            synchronized (LocalStore.class) {
                removed = true;
                registrations.remove(this);
            }
        }
    }

    // ---- writes ----

    /** The document after set(data) (merge: into current, nested maps merged too). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> setData(Map<String, Object> current, Object data, boolean merge) {
        Object value = encode(data, merge ? current : null, merge);
        if (!(value instanceof Map)) throw new IllegalArgumentException("Invalid document data: " + data);
        return (Map<String, Object>) value;
    }

    /** The document after update(fields), the keys being dotted field paths. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> updateData(String path, Map<String, Object> current, Map<String, Object> fields)
            throws FirebaseFirestoreException {
        if (current == null) {
            throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
        }
        Map<String, Object> result = copy(current);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            String[] segments = field.getKey().split("\\.");
            Map<String, Object> parent = result;
            for (int i = 0; i < segments.length - 1; i++) {
                Object child = parent.get(segments[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    parent.put(segments[i], child);
                }
                parent = (Map<String, Object>) child;
            }
            String last = segments[segments.length - 1];
            parent.put(last, encode(field.getValue(), parent.get(last), false));
        }
        return result;
    }

    /** update(field, value, more...) as a map. */
    static Map<String, Object> pairs(String field, Object value, Object[] more) {
        if (more.length % 2 != 0) throw new IllegalArgumentException("Missing value in call to update()");
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i < more.length; i += 2) fields.put((String) more[i], more[i + 1]);
        return fields;
    }

    /**
     * The stored form of a value written over current: FieldValues are applied, numbers become
     * Long or Double, objects become maps of their properties; with merge a map is merged into a
     * current map.
     */
    @SuppressWarnings("unchecked")
    static Object encode(Object value, Object current, boolean merge) {
        if (value instanceof FieldValue) return ((FieldValue) value).apply(current);
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof DocumentReference) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Timestamp(Math.floorDiv(((Date) value).getTime(), 1000L),
                (int) Math.floorMod(((Date) value).getTime(), 1000L) * 1_000_000);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        // Object arrays are stored as lists here, whereas Firestore's own object mapper rejects
        // arrays and asks for lists instead.
        if (value instanceof List || value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : value instanceof List ? (List<Object>) value : java.util.Arrays.asList((Object[]) value)) {
                list.add(encode(item, null, false));
            }
            return list;
        }
        // Beans are read only from getters and public fields, so Firestore annotations such as
        // @Exclude, @PropertyName and @ServerTimestamp have no effect here. Types that Firestore
        // rejects, such as Character, become maps of their getters instead of throwing.
        Map<String, Object> source = value instanceof Map ? (Map<String, Object>) value : properties(value);
        Map<String, Object> result = merge && current instanceof Map ? copy((Map<String, Object>) current) : new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            // Keys are turned into strings with String.valueOf, whereas Firestore throws for a map
            // whose keys are not Strings.
            String key = String.valueOf(entry.getKey());
            result.put(key, encode(entry.getValue(), result.get(key), merge));
        }
        return result;
    }

    /** The bean properties of an object: its public getters (getX/isX) and public fields. */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> result = new TreeMap<>();
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                        || method.getDeclaringClass() == Object.class) continue;
                String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                        : name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class ? name.substring(2) : null;
                if (property != null) {
                    result.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), method.invoke(bean));
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) result.put(field.getName(), field.get(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of class " + bean.getClass().getName(), e);
        }
        return result;
    }

    // ---- reading values ----

    @SuppressWarnings("unchecked")
    static Object getField(Map<String, Object> data, String dottedPath) {
        Object value = data;
        for (String segment : dottedPath.split("\\.")) {
            if (!(value instanceof Map) || !((Map<String, Object>) value).containsKey(segment)) return MISSING;
            value = ((Map<String, Object>) value).get(segment);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) copyValue(data);
    }

    @SuppressWarnings("unchecked")
    static Object copyValue(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                result.put(entry.getKey(), copyValue(entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<Object>) value) result.add(copyValue(item));
            return result;
        }
        return value;
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings, then the rest. */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Long && b instanceof Long) return ((Long) a).compareTo((Long) b);
        // Mixed numbers compare as doubles, and Double.compare puts NaN after every other number.
        // Firestore instead orders NaN before all other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Everything of rank 5 (references, lists, maps) compares equal here. Firestore gives
        // references, arrays and maps ranks of their own after strings and also orders values
        // within each rank.
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    // ---- seed ----

    /**
     * seed.json: an object from document path to fields. JSON whole numbers become Long; an
     * object {"$timestamp": seconds} becomes a Timestamp.
     */
    @SuppressWarnings("unchecked")
    private static void loadSeed() {
        try (InputStream in = LocalStore.class.getResourceAsStream("seed.json")) {
            if (in == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONObject seed = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> paths = seed.keys(); paths.hasNext(); ) {
                String path = paths.next();
                documents.put(path, (Map<String, Object>) fromJson(seed.get(path)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Firestore stand-in: unreadable seed.json", e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.has("$timestamp")) return new Timestamp(object.getLong("$timestamp"), 0);
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(fromJson(((JSONArray) json).get(i)));
            return list;
        }
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) return ((Number) json).doubleValue();
        return json;
    }
}

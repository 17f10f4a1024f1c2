/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served
 * here). Written from its callers (CommunityLocationActivityT, AddLocationActivity):
 * getInstance().getReference(). The database is a tree kept in memory for the life of the process
 * (one per instance; getInstance() gives the process-wide one). Writes replace the changed path
 * copy-on-write, so snapshots already handed out never change; after each write every listener's
 * view is computed again on the main thread and the differences are delivered there, as value or
 * child events.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Object lock = new Object();
    /** The whole tree: null or a map of String to String/Boolean/Long/Double/map. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    // ------------------------------------------------------------------ tree

    Object read(List<String> path) {
        synchronized (lock) {
            Object node = root;
            for (String segment : path) {
                if (!(node instanceof Map)) return null;
                node = ((Map<?, ?>) node).get(segment);
            }
            return node;
        }
    }

    void write(List<String> path, Object treeValue) {
        synchronized (lock) {
            root = replace(root, path, 0, treeValue);
        }
        List<Registration> regs;
        synchronized (lock) {
            regs = new ArrayList<>(registrations);
        }
        for (Registration r : regs) post(() -> deliver(r));
    }

    /** A copy of node with the value at path[i..] replaced; empty maps are dropped. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> copy = node instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<>();
        Object child = replace(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    // ------------------------------------------------------------------ listeners

    void addRegistration(Registration r) {
        synchronized (lock) {
            registrations.add(r);
        }
        post(() -> deliver(r));
    }

    /** Removes every registration of the listener at the path, whatever query it was added with. */
    void removeRegistrations(List<String> path, Object listener) {
        synchronized (lock) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.listener == listener && r.path.equals(path)) {
                    r.active = false;
                    registrations.remove(i);
                }
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs on the main thread: computes the registration's view and delivers what changed. */
    private void deliver(Registration r) {
        if (!r.active) return;
        Object view = view(read(r.path), r);
        String key = r.path.isEmpty() ? null : r.path.get(r.path.size() - 1);
        if (r.listener instanceof ValueEventListener) {
            if (r.delivered && Objects.equals(r.last, view)) return;
            r.delivered = true;
            r.last = view;
            ((ValueEventListener) r.listener).onDataChange(new DataSnapshot(key, view, r.orderBy != null));
            return;
        }
        ChildEventListener l = (ChildEventListener) r.listener;
        Map<String, Object> before = childrenOf(r.last);
        Map<String, Object> after = childrenOf(view);
        r.delivered = true;
        r.last = view;
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey()) && r.active) l.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue(), false));
        }
        List<String> oldOrder = new ArrayList<>();
        for (String k : before.keySet()) if (after.containsKey(k)) oldOrder.add(k);
        List<String> newOrder = new ArrayList<>();
        for (String k : after.keySet()) if (before.containsKey(k)) newOrder.add(k);
        String previous = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            if (!r.active) return;
            String k = e.getKey();
            DataSnapshot snap = new DataSnapshot(k, e.getValue(), false);
            if (!before.containsKey(k)) {
                l.onChildAdded(snap, previous);
            } else {
                if (!Objects.equals(before.get(k), e.getValue())) l.onChildChanged(snap, previous);
                int o = oldOrder.indexOf(k), n = newOrder.indexOf(k);
                String oldPrev = o > 0 ? oldOrder.get(o - 1) : null;
                String newPrev = n > 0 ? newOrder.get(n - 1) : null;
                if (!Objects.equals(oldPrev, newPrev) && r.active) l.onChildMoved(snap, previous);
            }
            previous = k;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> childrenOf(Object view) {
        return view instanceof Map ? (Map<String, Object>) view : Collections.emptyMap();
    }

    /**
     * The node as the registration's query sees it: with orderByChild, its children ordered by
     * that child's value (missing, false, true, numbers, strings, maps; ties by key) and, with
     * startAt, only those at or after the start value. Without a query the node itself.
     */
    @SuppressWarnings("unchecked")
    static Object view(Object node, Registration r) {
        if (r.orderBy == null || !(node instanceof Map)) return r.orderBy == null ? node : null;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        Comparator<Map.Entry<String, Object>> byChild = (a, b) -> {
            int c = compareValues(childValue(a.getValue(), r.orderBy), childValue(b.getValue(), r.orderBy));
            return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
        };
        entries.sort(byChild);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            if (r.startAt != null && compareValues(childValue(e.getValue(), r.orderBy), r.startAt) < 0) continue;
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private static Object childValue(Object node, String childPath) {
        for (String segment : childPath.split("/")) {
            if (segment.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    /** Keys that are 32-bit integers come first, in numeric order; the others follow as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String k) {
        if (!k.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long v = Long.parseLong(k);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    /** One listener added at a path, with the query it was added through. */
    static final class Registration {
        final List<String> path;
        final String orderBy;
        final Double startAt;
        final Object listener;
        volatile boolean active = true;
        boolean delivered;
        Object last;

        Registration(List<String> path, String orderBy, Double startAt, Object listener) {
            this.path = path;
            this.orderBy = orderBy;
            this.startAt = startAt;
            this.listener = listener;
        }
    }
}

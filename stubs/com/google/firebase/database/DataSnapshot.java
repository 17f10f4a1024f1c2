/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served here).
 * Written from CommunityLocationActivityT: getChildren() (in the query's order) and
 * getValue(Class) (see ValueMapper for the mapping); also getKey, exists, child, getValue().
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;
    /** True when node's children are already in query order; otherwise they are read in key order. */
    private final boolean ordered;

    DataSnapshot(String key, Object node, boolean ordered) {
        this.key = key;
        this.node = node;
        this.ordered = ordered;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String path) {
        Object n = node;
        String last = key;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            n = n instanceof Map ? ((Map<?, ?>) n).get(segment) : null;
            last = segment;
        }
        return new DataSnapshot(last, n, false);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object k : ((Map<?, ?>) node).keySet()) keys.add((String) k);
            if (!ordered) keys.sort(FirebaseDatabase::compareKeys);
            for (String k : keys) children.add(new DataSnapshot(k, ((Map<?, ?>) node).get(k), false));
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** The data as plain Java: a Map, String, Boolean, Long, Double, or null. */
    public Object getValue() {
        return ValueMapper.plain(node);
    }

    /** The data converted to the class (a POJO, String, boxed number, Map, List...), or null. */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(node, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + ValueMapper.plain(node) + " }";
    }
}

/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served
 * here). Written from CommunityLocationActivityT and AddLocationActivity: child(path) (a "/" in
 * the path goes a level deeper), push() (a new child with a unique, time-ordered key),
 * setValue(object) (stores the object's tree form; null deletes), getKey().
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static long pushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, Collections.unmodifiableList(path), null, null);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> p = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            for (char c : segment.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                    throw new DatabaseException("Invalid path: \"" + pathString + "\"; it must not contain . # $ [ ]");
                }
            }
            p.add(segment);
        }
        return new DatabaseReference(database, p);
    }

    /** A reference to a new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return new DatabaseReference(database, withChild(nextPushKey()));
    }

    private List<String> withChild(String key) {
        List<String> p = new ArrayList<>(path);
        p.add(key);
        return p;
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
        }
        pushCounter++;
        char[] key = new char[20];
        long t = lastPushTime;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (t % 64));
            t /= 64;
        }
        long c = pushCounter;
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (c % 64));
            c /= 64;
        }
        return new String(key);
    }

    /** The last segment of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores the value here (replacing what was there; null removes it). The task is already complete. */
    public Task<Void> setValue(Object value) {
        try {
            database.write(path, ValueMapper.toTree(value));
            return Tasks.forResult(null);
        } catch (DatabaseException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public String toString() {
        return "stand-in-db:/" + String.join("/", path);
    }
}

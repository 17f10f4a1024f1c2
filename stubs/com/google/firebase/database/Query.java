/*
 * Stand-in for Firebase Realtime Database's Query (firebase-database is not served here).
 * Written from CommunityLocationActivityT: orderByChild("ti").startAt(millis) then
 * addValueEventListener / addChildEventListener, and removeEventListener on the base reference,
 * which removes the listener however it was added at that location (through a query or not).
 * Events arrive on the main thread: first the current data, then every change.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderBy;
    final Double startAt;

    Query(FirebaseDatabase database, List<String> path, String orderBy, Double startAt) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.startAt = startAt;
    }

    /** Orders the children by the value of their child at the given path. */
    public Query orderByChild(String childPath) {
        if (childPath == null || childPath.isEmpty()) throw new IllegalArgumentException("Invalid child path");
        if (orderBy != null) throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        return new Query(database, path, childPath, startAt);
    }

    /** Keeps the children whose ordered value is this number or after it (strings and maps sort after numbers). */
    public Query startAt(double value) {
        if (startAt != null) throw new IllegalArgumentException("Query.startAt: Starting point was already set");
        if (orderBy == null) throw new IllegalArgumentException("Query.startAt: call orderByChild first");
        return new Query(database, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.addRegistration(new FirebaseDatabase.Registration(path, orderBy, startAt, listener));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.addRegistration(new FirebaseDatabase.Registration(path, orderBy, startAt, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.removeRegistrations(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.removeRegistrations(path, listener);
    }
}

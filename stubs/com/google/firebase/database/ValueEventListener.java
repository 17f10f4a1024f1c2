/*
 * Stand-in for Firebase Realtime Database's ValueEventListener (firebase-database is not served
 * here). Written from its callers: CommunityLocationActivityT overrides both methods.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    /** The whole data at the listened location (after the query's filter), on the main thread. */
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

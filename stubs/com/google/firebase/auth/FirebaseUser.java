/*
 * Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here). SignInActivity
 * only tests getCurrentUser() against null; the user carries the uid the stand-in derived from the
 * credential and the provider it came from.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String providerId;

    FirebaseUser(String uid, String providerId) {
        this.uid = uid;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return providerId;
    }
}

/*
 * Stand-in for Firebase Auth's AuthResult (firebase-auth is not served here): the result of
 * signInWithCredential's task.
 */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}

// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth,
// provided only by the Google Play services app): the signed-in account, with the ID token made
// by the sign-in stand-in (see GoogleSignIn), or null when no token was asked for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", email=" + email + "}";
    }
}

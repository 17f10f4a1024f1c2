/*
 * Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served here). Written from
 * SignInActivity: getInstance(), getCurrentUser() (null test), signInWithCredential(credential)
 * -> Task<AuthResult> with addOnCompleteListener(activity, ...). The process-wide session: a
 * Google credential signs in a user whose uid is derived from its ID token (the same token gives
 * the same uid); a credential without an ID token fails. signOut() ends the session.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private volatile FirebaseUser currentUser;

    FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) throw new NullPointerException("credential must not be null");
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException(
                    "The supplied auth credential has no ID token."));
        }
        String uid = UUID.nameUUIDFromBytes((credential.getProvider() + ":" + credential.idToken)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        FirebaseUser user = new FirebaseUser(uid, credential.getProvider());
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        currentUser = null;
    }
}

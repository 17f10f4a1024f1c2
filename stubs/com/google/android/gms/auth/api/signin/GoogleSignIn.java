// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth, provided
// only by the Google Play services app). getClient makes the client whose sign-in intent names
// the chosen account (see GoogleSignInClient); getSignedInAccountFromIntent reads that account
// back from the result data, with no network: the account id is derived from the account name,
// and the ID token (when the options asked for one) is an unsigned JWT ("alg":"none") whose
// claims are iss, aud (the server client id), sub (the id), email, iat and exp. Without an account
// in the data the task fails with an ApiException (SIGN_IN_REQUIRED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No account in the sign-in result")));
        }
        String id = accountId(name);
        boolean withEmail = data.getBooleanExtra(GoogleSignInClient.EXTRA_REQUEST_EMAIL, false);
        String serverClientId = data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_CLIENT_ID);
        try {
            String idToken = serverClientId == null ? null : idToken(serverClientId, id, withEmail ? name : null);
            return Tasks.forResult(new GoogleSignInAccount(id, withEmail ? name : null, idToken));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.INTERNAL_ERROR, "Could not make the ID token: " + e.getMessage())));
        }
    }

    /** A stable numeric id for an account name. */
    private static String accountId(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        return Long.toUnsignedString(uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits());
    }

    private static String idToken(String audience, String subject, String email) throws JSONException {
        long now = System.currentTimeMillis() / 1000L;
        JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
        JSONObject claims = new JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("aud", audience)
                .put("sub", subject)
                .put("iat", now)
                .put("exp", now + 3600L);
        if (email != null) {
            claims.put("email", email);
        }
        return encode(header) + "." + encode(claims) + ".";
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

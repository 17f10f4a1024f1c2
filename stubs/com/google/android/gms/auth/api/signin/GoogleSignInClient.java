// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth,
// provided only by the Google Play services app). getSignInIntent picks the account, as the
// account chooser would: the device's first Google account (AccountManager, type com.google), or
// a local account when the device has none. The intent (action ACTION_SIGN_IN) names that
// account and what the options ask for; no activity answers it here: whoever handles the launch
// (a test) returns RESULT_OK with this same intent as the data, and
// GoogleSignIn.getSignedInAccountFromIntent turns it into the account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ACCOUNT_NAME = "com.google.android.gms.auth.extra.ACCOUNT_NAME";
    static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.extra.SERVER_CLIENT_ID";
    static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.extra.REQUEST_EMAIL";
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static final String LOCAL_ACCOUNT = "local.user@localhost";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ACCOUNT_NAME, chooseAccount());
        if (options.serverClientId != null) {
            intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        }
        intent.putExtra(EXTRA_REQUEST_EMAIL, options.requestEmail);
        return intent;
    }

    private String chooseAccount() {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
            if (accounts.length > 0) {
                return accounts[0].name;
            }
        } catch (SecurityException ignored) {
            // No access to the accounts: the local account signs in.
        }
        return LOCAL_ACCOUNT;
    }
}

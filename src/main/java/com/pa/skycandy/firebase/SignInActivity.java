/*
 * Signs the user in with a Google account and then into Firebase with that account's ID token.
 * onCreate registers the result launcher and, if Firebase already has a user, goes straight to
 * CommunityLocationActivityT; otherwise it builds the Google sign-in client. A button click shows
 * a progress dialog and launches the Google sign-in intent. The result flows through
 * handleSignInResult, firebaseAuthWithGoogle and handleAuthTask, and every outcome either
 * dismisses the dialog or leaves for the next activity.
 */
package com.pa.skycandy.firebase;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.pa.skycandy.R;
import com.pa.skycandy.activity.CommunityLocationActivityT;

import java.util.Objects;

/**
 * An activity that displays a Google sign-in button and handles authentication with Firebase.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SignInActivity";
    /**
     * Created only in signIn, so it stays null until the first click; dismissProgress checks for
     * that.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only when no Firebase user exists at startup; when one does, the activity finishes
     * before it could be used.
     */
    private GoogleSignInClient mGoogleApiClient;
    private ActivityResultLauncher<Intent> signingIntent;
    private FirebaseAuth mFirebaseAuth;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // Views
        initViews();
        // The launcher is registered in onCreate because registerForActivityResult must be called
        // before the activity reaches the started state.
        initSignInIntent();

        // Initialize Firebase Auth
        mFirebaseAuth = FirebaseAuth.getInstance();
        if (mFirebaseAuth.getCurrentUser() != null) {
            // already signed in
            gotoMainActivity();
        } else {
            // Configure Google Sign In
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            mGoogleApiClient = GoogleSignIn.getClient(this, gso);
        }
    }

    private void initViews() {
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(this);
    }



    private void initSignInIntent() {
        signingIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleSignInResult(result));
    }

    private void handleSignInResult(ActivityResult result) {
        // Success needs three steps: RESULT_OK, a successful account task, and a non-null account,
        // before Firebase sign-in starts; a cancelled or failed result only dismisses the dialog.
        if (result.getResultCode() == RESULT_OK) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            if (task.isSuccessful()) {
                GoogleSignInAccount accountT = task.getResult();
                if (accountT != null)
                    firebaseAuthWithGoogle(accountT);
            }else {
                dismissProgress();
                String msg = Objects.requireNonNull(task.getException()).getLocalizedMessage();
                if (msg != null) {
                    // A message containing "10" shows a fixed hint and returns; any other message
                    // is shown with a prefix.
                    if (msg.contains("10")) {
                        displaySnackbar1("Add SHA1 key to google console");
                        return ;
                    }
                    msg = "Developer Issue: " + msg;
                    displaySnackbar1(msg);
                }
            }
        } else {
            dismissProgress();
        }
    }

    private void displaySnackbar1(String msg) {
        View root = findViewById(android.R.id.content);
        Snackbar.make(root, msg, Snackbar.LENGTH_LONG).show();
    }

    private void signIn() {
        // Non-cancelable, so the user cannot leave the dialog while the sign-in flow is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.progress_msg_sign_in));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Intent signInIntent = mGoogleApiClient.getSignInIntent();
        signingIntent.launch(signInIntent);
    }


    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // The credential uses only the ID token, with no access token. Passing this activity to
        // addOnCompleteListener ties the listener to the activity's lifecycle.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mFirebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    handleAuthTask(task);
                });
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void handleAuthTask(Task task) {
        if (!task.isSuccessful()) {
            // If sign in fails, display a message to the user.
            dismissProgress();
            Log.w(TAG, getString(R.string.signin_authentication_failed_msg), task.getException());
            Toast.makeText(SignInActivity.this, getString(R.string.signin_authentication_failed),
                    Toast.LENGTH_SHORT).show();
        } else {
            gotoMainActivity();
        }
    }



    private void gotoMainActivity() {
        dismissProgress();
        Intent intent = new Intent(this, CommunityLocationActivityT.class);
        // These flags start the next activity in a fresh task with the old one cleared, so Back
        // cannot return to sign-in; finish below also ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the sign-in button starts the flow; clicks from any other view are ignored.
        int i = view.getId();
        if (i == R.id.sign_in_button) {
            signIn();
        }
    }
}

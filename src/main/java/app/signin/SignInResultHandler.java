/*
 * Activity-result callback that casts each result to ActivityResult and passes it, with the
 * captured activity, to SignInActivity.handleActivityResult. Any other result type throws
 * ClassCastException at the cast.
 */
package app.signin;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.firebase.SignInActivity;

public final class SignInResultHandler implements ActivityResultCallback {
  public final SignInActivity activity;

  public SignInResultHandler(SignInActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object result) {
    SignInActivity.handleActivityResult(activity, (ActivityResult) result);
  }
}

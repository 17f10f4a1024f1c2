/*
 * Runnable that calls SignInHelper.startSignIn on the helper captured at construction.
 */
package app.signin;

import com.pa.skycandy.firebase.SignInHelper;

public final class SignInStarter implements Runnable {
  public final SignInHelper helper;

  public SignInStarter(SignInHelper helper) {
    this.helper = helper;
  }

  @Override
  public void run() {
    SignInHelper.startSignIn(helper);
  }
}

/*
 * Play services task completion listener that passes each finished Task, whether it succeeded or
 * failed, with the captured activity to SignInActivity.handleCompleteTask.
 */
package app.signin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pa.skycandy.firebase.SignInActivity;

public final class SignInCompleteHandler implements OnCompleteListener {
  public final SignInActivity activity;

  public SignInCompleteHandler(SignInActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task task) {
    SignInActivity.handleCompleteTask(activity, task);
  }
}

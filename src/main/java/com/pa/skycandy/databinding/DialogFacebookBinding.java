/*
 * Binds the Facebook dialog, a LinearLayout with three accept buttons and a cancel text view.
 * Inflating through either overload ends in bind, which looks up the four children in order and
 * throws on the first one absent. A returned binding thus has every button field set, and getRoot
 * returns the LinearLayout.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAcceptFb;

  @NonNull
  public final Button btnAcceptFb2;

  @NonNull
  public final Button btnAcceptFb3;

  @NonNull
  public final TextView btnCancelFb;

  private DialogFacebookBinding(@NonNull LinearLayout rootView, @NonNull Button btnAcceptFb,
      @NonNull Button btnAcceptFb2, @NonNull Button btnAcceptFb3, @NonNull TextView btnCancelFb) {
    this.rootView = rootView;
    this.btnAcceptFb = btnAcceptFb;
    this.btnAcceptFb2 = btnAcceptFb2;
    this.btnAcceptFb3 = btnAcceptFb3;
    this.btnCancelFb = btnCancelFb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root's XML layout_ attributes are not
    // applied and the caller must add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned root the layout itself; inflate(inflater, null,
    // true) throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacebookBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Lookups run btn_accept_fb, btn_accept_fb2, btn_accept_fb3, btn_cancel_fb; if only the third
    // accept button were missing, id would hold R.id.btn_accept_fb3 when the block is left.
    missingId: {
      id = R.id.btn_accept_fb;
      // The generic result is cast to Button on assignment, so a view of a different class under
      // this ID throws a ClassCastException instead of breaking out.
      Button btnAcceptFb = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptFb == null) {
        break missingId;
      }

      id = R.id.btn_accept_fb2;
      Button btnAcceptFb2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptFb2 == null) {
        break missingId;
      }

      id = R.id.btn_accept_fb3;
      Button btnAcceptFb3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptFb3 == null) {
        break missingId;
      }

      id = R.id.btn_cancel_fb;
      TextView btnCancelFb = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFb == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout or the cast throws a
      // ClassCastException.
      return new DialogFacebookBinding((LinearLayout) rootView, btnAcceptFb, btnAcceptFb2,
          btnAcceptFb3, btnCancelFb);
    }
    // The missing ID's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

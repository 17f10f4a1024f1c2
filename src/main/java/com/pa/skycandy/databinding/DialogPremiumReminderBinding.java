/*
 * Wraps the dialog_premium_reminder layout as a holder that exposes only its LinearLayout root,
 * because no child views are bound. Both inflate overloads and bind end by constructing that
 * single-field holder.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pa.skycandy.R;

public final class DialogPremiumReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogPremiumReminderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_premium_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumReminderBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView, and casting null succeeds, so this
    // check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogPremiumReminderBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the dialog_upg_remind_1 layout to its two TextView actions, btnCancelUpg1 and btnGoUpg1,
 * under a LinearLayout root. inflate builds the tree and defers to bind, which requires both
 * children before the private constructor stores them with the root.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogUpgRemind1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout only after both lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelUpg1;

  @NonNull
  public final TextView btnGoUpg1;

  private DialogUpgRemind1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelUpg1, @NonNull TextView btnGoUpg1) {
    this.rootView = rootView;
    this.btnCancelUpg1 = btnCancelUpg1;
    this.btnGoUpg1 = btnGoUpg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgRemind1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgRemind1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Adding the root to parent is done below when
    // attachToParent is true, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upg_remind_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgRemind1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // If both actions are absent, the break happens here, so the message names btn_cancel_upg_1.
      id = R.id.btn_cancel_upg_1;
      TextView btnCancelUpg1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpg1 == null) {
        break missingId;
      }

      id = R.id.btn_go_upg_1;
      TextView btnGoUpg1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGoUpg1 == null) {
        break missingId;
      }

      return new DialogUpgRemind1Binding((LinearLayout) rootView, btnCancelUpg1, btnGoUpg1);
    }
    // Converts the id kept from the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

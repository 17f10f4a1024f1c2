/*
 * Gives typed access to the single action view of the dialog_share_did layout. inflate builds the
 * tree and passes its root to bind, which requires btn_share_got_it to exist before the private
 * constructor stores it with the LinearLayout root.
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

public final class DialogShareDidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareGotIt;

  private DialogShareDidBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShareGotIt) {
    this.rootView = rootView;
    this.btnShareGotIt = btnShareGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareDidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root is added to parent below only
    // when attachToParent is true, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_did, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // With one required child, a failed lookup here is the only way to reach the throw below, so
      // its message always names btn_share_got_it.
      id = R.id.btn_share_got_it;
      TextView btnShareGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnShareGotIt == null) {
        break missingId;
      }

      return new DialogShareDidBinding((LinearLayout) rootView, btnShareGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_suntimes_free_user layout to three TextViews, title, message_a and tvUpgrade,
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up
 * each child in turn and throws on the first one not found. The private constructor runs only once
 * all three are present. Its fields and lookup order match the sun-position free-user binding, but
 * it inflates its own layout.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogSuntimesFreeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageA;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUpgrade;

  private DialogSuntimesFreeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageA, @NonNull TextView title, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.messageA = messageA;
    this.title = title;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuntimesFreeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuntimesFreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params. The root joins parent below only when attachToParent is
    // true, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_suntimes_free_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuntimesFreeUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.message_a;
      TextView messageA = ViewBindings.findChildViewById(rootView, id);
      if (messageA == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only after messageA, title and tvUpgrade were all found. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new DialogSuntimesFreeUserBinding((ConstraintLayout) rootView, messageA, title,
          tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_share_also layout, exposing its single confirm text view on a LinearLayout
 * root. Both inflate overloads pass the new tree to bind, which resolves that view and returns an
 * immutable holder.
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

public final class DialogShareAlsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareOk;

  private DialogShareAlsoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShareOk) {
    this.rootView = rootView;
    this.btnShareOk = btnShareOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAlsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAlsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout's own root as the result; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_also, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAlsoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required view, a break always leaves id at R.id.btn_share_ok, so that is the
    // only name the exception can report.
    missingId: {
      id = R.id.btn_share_ok;
      TextView btnShareOk = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOk == null) {
        break missingId;
      }

      return new DialogShareAlsoBinding((LinearLayout) rootView, btnShareOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_share layout, so callers can reach its two
 * text actions, five share buttons and four images without looking them up by id. Either inflate
 * method builds the layout and hands the root to bind. bind finds each required child, fails at
 * once if one is absent, and only then builds the binding through the private constructor. All
 * view fields are final and set once, so a binding stays tied to the one view tree it was made
 * from.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the supplied view to LinearLayout only after
   * every child is found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelShare;

  @NonNull
  public final TextView btnDidShare;

  @NonNull
  public final Button btnShareEmail;

  @NonNull
  public final Button btnShareFb;

  @NonNull
  public final Button btnShareText;

  @NonNull
  public final Button btnShareTumblr;

  @NonNull
  public final Button btnShareTwitter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  /**
   * Private, so every instance passes through bind, which has already checked that each argument
   * was found in the tree.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancelShare,
      @NonNull TextView btnDidShare, @NonNull Button btnShareEmail, @NonNull Button btnShareFb,
      @NonNull Button btnShareText, @NonNull Button btnShareTumblr, @NonNull Button btnShareTwitter,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView5) {
    this.rootView = rootView;
    this.btnCancelShare = btnCancelShare;
    this.btnDidShare = btnDidShare;
    this.btnShareEmail = btnShareEmail;
    this.btnShareFb = btnShareFb;
    this.btnShareText = btnShareText;
    this.btnShareTumblr = btnShareTumblr;
    this.btnShareTwitter = btnShareTwitter;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment: the caller gets a detached tree and must place
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent without attaching it. Attaching, when asked for, happens separately below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order. If btn_share_fb is absent, the first three succeed, id is
      // left holding R.id.btn_share_fb at the break, and the exception names that id even if later
      // views are also missing.
      id = R.id.btn_cancel_share;
      TextView btnCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelShare == null) {
        break missingId;
      }

      id = R.id.btn_did_share;
      TextView btnDidShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDidShare == null) {
        break missingId;
      }

      id = R.id.btn_share_email;
      Button btnShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnShareEmail == null) {
        break missingId;
      }

      id = R.id.btn_share_fb;
      Button btnShareFb = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFb == null) {
        break missingId;
      }

      id = R.id.btn_share_text;
      Button btnShareText = ViewBindings.findChildViewById(rootView, id);
      if (btnShareText == null) {
        break missingId;
      }

      id = R.id.btn_share_tumblr;
      Button btnShareTumblr = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTumblr == null) {
        break missingId;
      }

      id = R.id.btn_share_twitter;
      Button btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTwitter == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new DialogShareBinding((LinearLayout) rootView, btnCancelShare, btnDidShare,
          btnShareEmail, btnShareFb, btnShareText, btnShareTumblr, btnShareTwitter, imageView,
          imageView2, imageView3, imageView5);
    }
    // Turns the numeric id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_share_skycandy layout, whose root is a ConstraintLayout, to typed fields for
 * its done action, four share buttons, four images, and its title and message texts. inflate
 * builds the tree and passes the root to bind. bind looks up every required child in turn and
 * throws on the first absent one, so a binding exists only when the whole set was found. The
 * constructor is private and the fields final, so each binding stays tied to the one tree it
 * checked.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogShareSkycandyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to ConstraintLayout once all children are
   * found, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDidShare;

  @NonNull
  public final Button btnShareEmail;

  @NonNull
  public final Button btnShareFb;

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

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, after each argument has been checked as non-null.
   */
  private DialogShareSkycandyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDidShare, @NonNull Button btnShareEmail, @NonNull Button btnShareFb,
      @NonNull Button btnShareTumblr, @NonNull Button btnShareTwitter,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView5, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDidShare = btnDidShare;
    this.btnShareEmail = btnShareEmail;
    this.btnShareFb = btnShareFb;
    this.btnShareTumblr = btnShareTumblr;
    this.btnShareTwitter = btnShareTwitter;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSkycandyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached tree and places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSkycandyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params for the root. Attaching is
    // done separately below when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.dialog_share_skycandy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSkycandyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Checks follow field order. If message is absent, the nine earlier lookups succeed, id
      // stops at R.id.message, and the exception names message even when title is missing too.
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

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // At this point all eleven lookups have returned views.
      return new DialogShareSkycandyBinding((ConstraintLayout) rootView, btnDidShare, btnShareEmail,
          btnShareFb, btnShareTumblr, btnShareTwitter, imageView, imageView2, imageView3, imageView5,
          message, title);
    }
    // Resolves the id left from the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

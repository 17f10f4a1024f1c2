/*
 * Binds the views of about_layout to typed fields. inflate builds the layout and passes its root
 * to bind, which looks up each required child by id and creates the binding only when every child
 * is found. The first missing view stops the lookup and raises a NullPointerException that names
 * its resource. getRoot returns the root as a RelativeLayout.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class AboutLayoutBinding implements ViewBinding {
  /**
   * Set only by bind, which casts the given root to RelativeLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeDialog;

  @NonNull
  public final Button howItWorksButton;

  @NonNull
  public final TextView licenses;

  @NonNull
  public final TextView licensesText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ImageView textViewSunburst;

  /**
   * Private, so instances come only from bind after all ten children have been found.
   */
  private AboutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeDialog,
      @NonNull Button howItWorksButton, @NonNull TextView licenses, @NonNull TextView licensesText,
      @NonNull ImageView logo, @NonNull TextView privacyPolicy, @NonNull TextView termsOfService,
      @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull ImageView textViewSunburst) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.howItWorksButton = howItWorksButton;
    this.licenses = licenses;
    this.licensesText = licensesText;
    this.logo = logo;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textViewSunburst = textViewSunburst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The view is then added by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked in this fixed order, so when both close_dialog and logo are missing, the
    // exception names close_dialog.
    missingId: {
      id = R.id.close_dialog;
      ImageButton closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.howItWorksButton;
      Button howItWorksButton = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksButton == null) {
        break missingId;
      }

      id = R.id.licenses;
      TextView licenses = ViewBindings.findChildViewById(rootView, id);
      if (licenses == null) {
        break missingId;
      }

      id = R.id.licenses_text;
      TextView licensesText = ViewBindings.findChildViewById(rootView, id);
      if (licensesText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textViewSunburst;
      ImageView textViewSunburst = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunburst == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new AboutLayoutBinding((RelativeLayout) rootView, closeDialog, howItWorksButton,
          licenses, licensesText, logo, privacyPolicy, termsOfService, textView11, textView12,
          textViewSunburst);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

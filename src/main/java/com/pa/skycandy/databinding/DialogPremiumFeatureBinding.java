/*
 * Wraps the dialog_premium_feature layout, exposing a checkbox, two card views used as choices, an
 * image and two text views as typed fields on a ConstraintLayout root. The inflate overloads
 * create the view tree and pass it to bind. bind resolves all six children in order and builds an
 * immutable holder, throwing as soon as one is absent. Callers read or set the views only through
 * these fields after construction.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogPremiumFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox dontShowAgain;

  @NonNull
  public final CardView goUpgrade;

  @NonNull
  public final CardView noUpgrade;

  @NonNull
  public final TextView premiumFeatureDescriptionTwo;

  @NonNull
  public final ImageView premiumFeatureImage;

  @NonNull
  public final TextView premiumFeatureName;

  private DialogPremiumFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox dontShowAgain, @NonNull CardView goUpgrade, @NonNull CardView noUpgrade,
      @NonNull TextView premiumFeatureDescriptionTwo, @NonNull ImageView premiumFeatureImage,
      @NonNull TextView premiumFeatureName) {
    this.rootView = rootView;
    this.dontShowAgain = dontShowAgain;
    this.goUpgrade = goUpgrade;
    this.noUpgrade = noUpgrade;
    this.premiumFeatureDescriptionTwo = premiumFeatureDescriptionTwo;
    this.premiumFeatureImage = premiumFeatureImage;
    this.premiumFeatureName = premiumFeatureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's own root; the parent, when given, only informs
    // layout parameters unless attachToParent triggers the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in declaration order, and id is set before each one, so a break leaves
    // it naming the first missing view. For example, if dontShowAgain and goUpgrade resolve but
    // noUpgrade is absent, the exception names noUpgrade.
    missingId: {
      id = R.id.dontShowAgain;
      // The lookup's result type comes from the variable it is assigned to, so a view with this id
      // that is not a CheckBox fails with ClassCastException here rather than through the
      // missing-view path.
      CheckBox dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      id = R.id.goUpgrade;
      CardView goUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (goUpgrade == null) {
        break missingId;
      }

      id = R.id.noUpgrade;
      CardView noUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (noUpgrade == null) {
        break missingId;
      }

      id = R.id.premiumFeatureDescriptionTwo;
      TextView premiumFeatureDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.premiumFeatureImage;
      ImageView premiumFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureImage == null) {
        break missingId;
      }

      id = R.id.premiumFeatureName;
      TextView premiumFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureName == null) {
        break missingId;
      }

      // Every field is non-null here; the root must be a ConstraintLayout, or the cast throws.
      return new DialogPremiumFeatureBinding((ConstraintLayout) rootView, dontShowAgain, goUpgrade,
          noUpgrade, premiumFeatureDescriptionTwo, premiumFeatureImage, premiumFeatureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_upgrade_feature layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up each required child by id and
 * constructs the immutable binding. bind also works on its own for a tree inflated elsewhere.
 * getRoot returns the LinearLayout that encloses every field.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogUpgradeFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView goUpgrade;

  @NonNull
  public final CardView noUpgrade;

  @NonNull
  public final TextView premiumFeatureDescription;

  @NonNull
  public final ImageView premiumFeatureImage;

  @NonNull
  public final TextView premiumFeatureName;

  private DialogUpgradeFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull CardView goUpgrade, @NonNull CardView noUpgrade,
      @NonNull TextView premiumFeatureDescription, @NonNull ImageView premiumFeatureImage,
      @NonNull TextView premiumFeatureName) {
    this.rootView = rootView;
    this.goUpgrade = goUpgrade;
    this.noUpgrade = noUpgrade;
    this.premiumFeatureDescription = premiumFeatureDescription;
    this.premiumFeatureImage = premiumFeatureImage;
    this.premiumFeatureName = premiumFeatureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only contributes layout parameters and bind
    // receives the layout's own root. Attaching is done on the next line, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the missing view's id;
      // if noUpgrade is absent, id is R.id.noUpgrade and the exception names that resource.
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

      id = R.id.premiumFeatureDescription;
      TextView premiumFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureDescription == null) {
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

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogUpgradeFeatureBinding((LinearLayout) rootView, goUpgrade, noUpgrade,
          premiumFeatureDescription, premiumFeatureImage, premiumFeatureName);
    }
    // Lookups run in a fixed order, so when several views are absent only the first one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

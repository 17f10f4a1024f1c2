/*
 * Binds the views of activity_add_location to typed fields. inflate builds the layout and passes
 * its root to bind, which looks up the required children by id and creates the binding only when
 * all of them exist. The first missing view stops the lookup and raises a NullPointerException
 * that names its resource. getRoot returns the root as a ScrollView.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class ActivityAddLocationBinding implements ViewBinding {
  /**
   * Set only by bind, which casts the given root to ScrollView, so a layout whose root is some
   * other type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and is assigned once in the constructor, so it refers to the
   * same child for the whole life of the binding.
   */
  @NonNull
  public final CardView cardViewCopyRight;

  @NonNull
  public final CardView cardViewDescription;

  @NonNull
  public final CardView cardViewPhoto;

  @NonNull
  public final CardView cardViewUrl;

  @NonNull
  public final ImageView editLocationName;

  @NonNull
  public final ImageView editPhoto;

  @NonNull
  public final EditText editTextCopyRight;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextUrl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewLatitude;

  @NonNull
  public final TextView textViewLocationName;

  @NonNull
  public final TextView textViewLongitude;

  @NonNull
  public final TextView textViewSelect;

  @NonNull
  public final Button textViewUpload;

  @NonNull
  public final ProgressBar uploadProgressBar;

  /**
   * Private, so instances come only from bind after all sixteen children have been found.
   */
  private ActivityAddLocationBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardViewCopyRight, @NonNull CardView cardViewDescription,
      @NonNull CardView cardViewPhoto, @NonNull CardView cardViewUrl,
      @NonNull ImageView editLocationName, @NonNull ImageView editPhoto,
      @NonNull EditText editTextCopyRight, @NonNull EditText editTextDescription,
      @NonNull EditText editTextUrl, @NonNull ImageView imageView,
      @NonNull TextView textViewLatitude, @NonNull TextView textViewLocationName,
      @NonNull TextView textViewLongitude, @NonNull TextView textViewSelect,
      @NonNull Button textViewUpload, @NonNull ProgressBar uploadProgressBar) {
    this.rootView = rootView;
    this.cardViewCopyRight = cardViewCopyRight;
    this.cardViewDescription = cardViewDescription;
    this.cardViewPhoto = cardViewPhoto;
    this.cardViewUrl = cardViewUrl;
    this.editLocationName = editLocationName;
    this.editPhoto = editPhoto;
    this.editTextCopyRight = editTextCopyRight;
    this.editTextDescription = editTextDescription;
    this.editTextUrl = editTextUrl;
    this.imageView = imageView;
    this.textViewLatitude = textViewLatitude;
    this.textViewLocationName = textViewLocationName;
    this.textViewLongitude = textViewLongitude;
    this.textViewSelect = textViewSelect;
    this.textViewUpload = textViewUpload;
    this.uploadProgressBar = uploadProgressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The view is then added below only when asked, which needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns through bind so the inflated views pass the same presence check as views bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static ActivityAddLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this fixed order, so when both cardViewPhoto and uploadProgressBar are
    // missing, the exception names cardViewPhoto, the one tried first.
    missingId: {
      id = R.id.cardViewCopyRight;
      // Each lookup searches the children of rootView, and the variable's declared type fixes the
      // view class it is read as.
      CardView cardViewCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCopyRight == null) {
        break missingId;
      }

      id = R.id.cardViewDescription;
      CardView cardViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDescription == null) {
        break missingId;
      }

      id = R.id.cardViewPhoto;
      CardView cardViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhoto == null) {
        break missingId;
      }

      id = R.id.cardViewUrl;
      CardView cardViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUrl == null) {
        break missingId;
      }

      id = R.id.editLocationName;
      ImageView editLocationName = ViewBindings.findChildViewById(rootView, id);
      if (editLocationName == null) {
        break missingId;
      }

      id = R.id.editPhoto;
      ImageView editPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.editTextCopyRight;
      EditText editTextCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (editTextCopyRight == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextUrl;
      EditText editTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextUrl == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewLatitude;
      TextView textViewLatitude = ViewBindings.findChildViewById(rootView, id);
      if (textViewLatitude == null) {
        break missingId;
      }

      id = R.id.textViewLocationName;
      TextView textViewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationName == null) {
        break missingId;
      }

      id = R.id.textViewLongitude;
      TextView textViewLongitude = ViewBindings.findChildViewById(rootView, id);
      if (textViewLongitude == null) {
        break missingId;
      }

      id = R.id.textViewSelect;
      TextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewUpload;
      Button textViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpload == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast on rootView happens here,
      // after the children have been checked.
      return new ActivityAddLocationBinding((ScrollView) rootView, cardViewCopyRight,
          cardViewDescription, cardViewPhoto, cardViewUrl, editLocationName, editPhoto,
          editTextCopyRight, editTextDescription, editTextUrl, imageView, textViewLatitude,
          textViewLocationName, textViewLongitude, textViewSelect, textViewUpload,
          uploadProgressBar);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

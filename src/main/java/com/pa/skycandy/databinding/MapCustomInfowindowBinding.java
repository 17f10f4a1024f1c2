/*
 * Binds the views of the map_custom_infowindow layout to typed fields: a LinearLayout root holding
 * one photo ImageView and four TextViews. Either inflate overload inflates the layout and hands
 * its root to bind. bind can also be called on a view inflated elsewhere; it finds each child by
 * id and passes them all to the private constructor. If any child cannot be found, bind throws a
 * NullPointerException naming the first missing id, so a returned object has all five fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

@SuppressWarnings("all")
public final class MapCustomInfowindowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLocPhoto;

  @NonNull
  public final TextView textViewCompanyUrl;

  @NonNull
  public final TextView textViewCopyR;

  @NonNull
  public final TextView textViewLocationDes;

  @NonNull
  public final TextView textViewLocationName;

  private MapCustomInfowindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLocPhoto, @NonNull TextView textViewCompanyUrl,
      @NonNull TextView textViewCopyR, @NonNull TextView textViewLocationDes,
      @NonNull TextView textViewLocationName) {
    this.rootView = rootView;
    this.imageViewLocPhoto = imageViewLocPhoto;
    this.textViewCompanyUrl = textViewCompanyUrl;
    this.textViewCopyR = textViewCopyR;
    this.textViewLocationDes = textViewLocationDes;
    this.textViewLocationName = textViewLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCustomInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCustomInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // and the call returns the inflated root rather than parent; the attach is then done by hand.
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_custom_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCustomInfowindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, carrying the
    // current id; the return inside is reached only when all five ids are found. Lookups run in
    // this order, so if both textViewCopyR and textViewLocationName are absent, the message names
    // textViewCopyR.
    missingId: {
      id = R.id.imageViewLocPhoto;
      ImageView imageViewLocPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocPhoto == null) {
        break missingId;
      }

      id = R.id.textViewCompanyUrl;
      TextView textViewCompanyUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompanyUrl == null) {
        break missingId;
      }

      id = R.id.textViewCopyR;
      TextView textViewCopyR = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyR == null) {
        break missingId;
      }

      id = R.id.textViewLocationDes;
      TextView textViewLocationDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationDes == null) {
        break missingId;
      }

      id = R.id.textViewLocationName;
      TextView textViewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a LinearLayout.
      return new MapCustomInfowindowBinding((LinearLayout) rootView, imageViewLocPhoto,
          textViewCompanyUrl, textViewCopyR, textViewLocationDes, textViewLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

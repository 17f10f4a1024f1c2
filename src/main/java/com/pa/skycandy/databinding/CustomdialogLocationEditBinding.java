/*
 * Binds the location-edit dialog, a ConstraintLayout with three AppCompat radio buttons for the
 * location source, text views for latitude, longitude and location values, a title and an OK text
 * view. The inflate overloads build the tree and delegate to bind, which looks up all eleven
 * children in a fixed order and constructs the binding only when every one is present. An instance
 * therefore never holds a null field, and a layout missing a view fails at bind time with a
 * NullPointerException naming the first absent ID, rather than later at first use.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class CustomdialogLocationEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final AppCompatRadioButton customLocation;

  @NonNull
  public final TextView latitudeValueFromImage;

  @NonNull
  public final TextView latitudeValueUserLocation;

  @NonNull
  public final AppCompatRadioButton locationFromImage;

  @NonNull
  public final TextView locationValueFromImage;

  @NonNull
  public final TextView longitudeValueFromImage;

  @NonNull
  public final TextView longitudeValueUserLocation;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatRadioButton userCurrentLocation;

  @NonNull
  public final TextView userCurrentLocationValue;

  private CustomdialogLocationEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOk, @NonNull AppCompatRadioButton customLocation,
      @NonNull TextView latitudeValueFromImage, @NonNull TextView latitudeValueUserLocation,
      @NonNull AppCompatRadioButton locationFromImage, @NonNull TextView locationValueFromImage,
      @NonNull TextView longitudeValueFromImage, @NonNull TextView longitudeValueUserLocation,
      @NonNull TextView title, @NonNull AppCompatRadioButton userCurrentLocation,
      @NonNull TextView userCurrentLocationValue) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.customLocation = customLocation;
    this.latitudeValueFromImage = latitudeValueFromImage;
    this.latitudeValueUserLocation = latitudeValueUserLocation;
    this.locationFromImage = locationFromImage;
    this.locationValueFromImage = locationValueFromImage;
    this.longitudeValueFromImage = longitudeValueFromImage;
    this.longitudeValueUserLocation = longitudeValueUserLocation;
    this.title = title;
    this.userCurrentLocation = userCurrentLocation;
    this.userCurrentLocationValue = userCurrentLocationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomdialogLocationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomdialogLocationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customdialog_location_edit, parent, false);
    // attachToParent true needs a non-null parent; with parent null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomdialogLocationEditBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // The lookup order decides which ID is reported when several are missing: if both
    // customLocation and title were absent, the message names customLocation, because it is
    // searched second and title ninth.
    missingId: {
      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.customLocation;
      // The generic result is cast to AppCompatRadioButton on assignment, so a view of another
      // class under this ID throws a ClassCastException here instead of taking the missing-ID
      // path.
      AppCompatRadioButton customLocation = ViewBindings.findChildViewById(rootView, id);
      if (customLocation == null) {
        break missingId;
      }

      id = R.id.latitudeValueFromImage;
      TextView latitudeValueFromImage = ViewBindings.findChildViewById(rootView, id);
      if (latitudeValueFromImage == null) {
        break missingId;
      }

      id = R.id.latitudeValueUserLocation;
      TextView latitudeValueUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (latitudeValueUserLocation == null) {
        break missingId;
      }

      id = R.id.locationFromImage;
      AppCompatRadioButton locationFromImage = ViewBindings.findChildViewById(rootView, id);
      if (locationFromImage == null) {
        break missingId;
      }

      id = R.id.locationValueFromImage;
      TextView locationValueFromImage = ViewBindings.findChildViewById(rootView, id);
      if (locationValueFromImage == null) {
        break missingId;
      }

      id = R.id.longitudeValueFromImage;
      TextView longitudeValueFromImage = ViewBindings.findChildViewById(rootView, id);
      if (longitudeValueFromImage == null) {
        break missingId;
      }

      id = R.id.longitudeValueUserLocation;
      TextView longitudeValueUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (longitudeValueUserLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userCurrentLocation;
      AppCompatRadioButton userCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentLocation == null) {
        break missingId;
      }

      id = R.id.userCurrentLocationValue;
      TextView userCurrentLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentLocationValue == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast requires a ConstraintLayout.
      return new CustomdialogLocationEditBinding((ConstraintLayout) rootView, buttonOk,
          customLocation, latitudeValueFromImage, latitudeValueUserLocation, locationFromImage,
          locationValueFromImage, longitudeValueFromImage, longitudeValueUserLocation, title,
          userCurrentLocation, userCurrentLocationValue);
    }
    // getResourceName yields the package:type/entry form of the ID, so the message shows the
    // layout's ID name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

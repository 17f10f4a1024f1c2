/*
 * Binds the nav_header_main layout to typed fields: a location hint, a header image, a location
 * text, the location container, and a nested banner binding. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up each child by id in turn. The upgrade_banner
 * view is not stored directly but wrapped by NavHeaderBannerBinding.bind, so that nested binding
 * uses the same view as its root. bind throws a NullPointerException naming the first id it cannot
 * find.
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
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLocationHint;

  @NonNull
  public final ImageView navHeaderImage;

  @NonNull
  public final TextView navHeaderLocation;

  @NonNull
  public final LinearLayout navHeaderLocationContainer;

  /**
   * Holds the banner's own binding rather than a view; upgradeBanner.getRoot() is the view found
   * under the upgrade_banner id.
   */
  @NonNull
  public final NavHeaderBannerBinding upgradeBanner;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView addLocationHint,
      @NonNull ImageView navHeaderImage, @NonNull TextView navHeaderLocation,
      @NonNull LinearLayout navHeaderLocationContainer,
      @NonNull NavHeaderBannerBinding upgradeBanner) {
    this.rootView = rootView;
    this.addLocationHint = addLocationHint;
    this.navHeaderImage = navHeaderImage;
    this.navHeaderLocation = navHeaderLocation;
    this.navHeaderLocationContainer = navHeaderLocationContainer;
    this.upgradeBanner = upgradeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated header root is returned for bind. attachToParent
    // true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // The five lookups run in this order, and each failure breaks to the throw with its id. If
    // nav_header_location and upgrade_banner are both absent, nav_header_location is the one
    // reported.
    missingId: {
      id = R.id.addLocationHint;
      TextView addLocationHint = ViewBindings.findChildViewById(rootView, id);
      if (addLocationHint == null) {
        break missingId;
      }

      id = R.id.nav_header_image;
      ImageView navHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderImage == null) {
        break missingId;
      }

      id = R.id.nav_header_location;
      TextView navHeaderLocation = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLocation == null) {
        break missingId;
      }

      id = R.id.nav_header_location_container;
      LinearLayout navHeaderLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLocationContainer == null) {
        break missingId;
      }

      id = R.id.upgrade_banner;
      // Found as a plain View because it is only passed on to NavHeaderBannerBinding.bind. That
      // call casts it to LinearLayout and throws a ClassCastException for any other type.
      View upgradeBanner = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBanner == null) {
        break missingId;
      }
      NavHeaderBannerBinding binding_upgradeBanner = NavHeaderBannerBinding.bind(upgradeBanner);

      // Throws a ClassCastException unless the root view is a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, addLocationHint, navHeaderImage,
          navHeaderLocation, navHeaderLocationContainer, binding_upgradeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

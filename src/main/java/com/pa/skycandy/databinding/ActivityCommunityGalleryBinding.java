/*
 * Base binding for the community gallery layout, holding its linear layout, toolbar and web view
 * as final fields. Its inflate methods inflate activity_community_gallery without a parent, and
 * the data-binding library picks the concrete binding class.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pa.skycandy.R;

public abstract class ActivityCommunityGalleryBinding extends ViewDataBinding {

  public final LinearLayout linearLayout;

  public final Toolbar toolbar;

  public final WebView webView;

  public ActivityCommunityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, Toolbar toolbar, WebView webView) {
    // The superclass records the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityCommunityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommunityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is not attached, so the caller must set it as content
    // or add it to a parent.
    return inflateInternal(inflater, R.layout.activity_community_gallery, null, false, component);
  }
}

/*
 * Gives typed access to the single ListView of the fragment_more_apps layout. inflate builds the
 * tree and hands the root to bind, which finds the list by id or throws an exception naming it if
 * absent. getRoot returns the enclosing LinearLayout.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class FragmentMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView moreAppsList;

  private FragmentMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull ListView moreAppsList) {
    this.rootView = rootView;
    this.moreAppsList = moreAppsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout parameters while bind still
    // receives the layout root. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAppsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.more_apps_list;
      ListView moreAppsList = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new FragmentMoreAppsBinding((LinearLayout) rootView, moreAppsList);
    }
    // With only one lookup, id here is always R.id.more_apps_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

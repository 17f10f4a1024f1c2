/*
 * Gives typed access to the header TextView and the RecyclerView of the
 * fragment_gps_photo_tool_list layout. The inflate overloads build the tree and defer to bind,
 * which resolves both children by id and throws an exception naming whichever is absent.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class FragmentGpsPhotoToolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final RecyclerView listRv;

  private FragmentGpsPhotoToolListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listHeader, @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.listRv = listRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsPhotoToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsPhotoToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. If attachToParent
    // is true and the parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_gps_photo_tool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsPhotoToolListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If list_header is missing, id still holds R.id.list_header at the break and the message
      // reports that name; listRv is checked only after the header is found.
      id = R.id.list_header;
      TextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentGpsPhotoToolListBinding((LinearLayout) rootView, listHeader, listRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

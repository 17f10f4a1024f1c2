/*
 * Gives typed access to the views of the fragment_main_free layout: an ImageView, several
 * TextViews and a Button under a LinearLayout root. The inflate overloads defer to bind, which
 * resolves each child by id in a fixed order. bind then either builds the binding or throws an
 * exception naming the first absent view. The root is exposed both through getRoot and as the
 * mainFragment field.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class FragmentMainFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView crossingHorText;

  @NonNull
  public final TextView debugApiTriggerStatus;

  @NonNull
  public final TextView lastPredictionResults;

  @NonNull
  public final LinearLayout mainFragment;

  @NonNull
  public final ImageView mainSun;

  @NonNull
  public final TextView mainSunsetText;

  @NonNull
  public final Button predictButton;

  @NonNull
  public final TextView textView4;

  private FragmentMainFreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView crossingHorText, @NonNull TextView debugApiTriggerStatus,
      @NonNull TextView lastPredictionResults, @NonNull LinearLayout mainFragment,
      @NonNull ImageView mainSun, @NonNull TextView mainSunsetText, @NonNull Button predictButton,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.crossingHorText = crossingHorText;
    this.debugApiTriggerStatus = debugApiTriggerStatus;
    this.lastPredictionResults = lastPredictionResults;
    this.mainFragment = mainFragment;
    this.mainSun = mainSun;
    this.mainSunsetText = mainSunsetText;
    this.predictButton = predictButton;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters because attach is false here. addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup keeps it pointing at the view being searched for, so a
      // break reports exactly the missing one, such as R.id.crossingHorText if the first search
      // fails.
      id = R.id.crossingHorText;
      TextView crossingHorText = ViewBindings.findChildViewById(rootView, id);
      if (crossingHorText == null) {
        break missingId;
      }

      id = R.id.debugApiTriggerStatus;
      TextView debugApiTriggerStatus = ViewBindings.findChildViewById(rootView, id);
      if (debugApiTriggerStatus == null) {
        break missingId;
      }

      id = R.id.last_prediction_results;
      TextView lastPredictionResults = ViewBindings.findChildViewById(rootView, id);
      if (lastPredictionResults == null) {
        break missingId;
      }

      // mainFragment is the layout root itself, taken by cast instead of a lookup, so no id check
      // applies and it is the same object as rootView. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout mainFragment = (LinearLayout) rootView;

      id = R.id.main_sun;
      ImageView mainSun = ViewBindings.findChildViewById(rootView, id);
      if (mainSun == null) {
        break missingId;
      }

      id = R.id.main_sunset_text;
      TextView mainSunsetText = ViewBindings.findChildViewById(rootView, id);
      if (mainSunsetText == null) {
        break missingId;
      }

      id = R.id.predict_button;
      Button predictButton = ViewBindings.findChildViewById(rootView, id);
      if (predictButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed; the root is passed twice, once as
      // rootView and once as mainFragment.
      return new FragmentMainFreeBinding((LinearLayout) rootView, crossingHorText,
          debugApiTriggerStatus, lastPredictionResults, mainFragment, mainSun, mainSunsetText,
          predictButton, textView4);
    }
    // Only the first missing id in lookup order is reported, even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_main_premium layout. It has the same text and
 * image views as fragment_main_free, has no button, and adds a prediction_issue TextView and a
 * RecyclerView. inflate builds the tree and calls bind, which finds each child by id in a fixed
 * order. bind either constructs the binding or throws an exception naming the first absent view.
 * The mainFragment field is the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class FragmentMainPremiumBinding implements ViewBinding {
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
  public final TextView predictionIssue;

  @NonNull
  public final RecyclerView rvPredictions;

  @NonNull
  public final TextView textView4;

  private FragmentMainPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView crossingHorText, @NonNull TextView debugApiTriggerStatus,
      @NonNull TextView lastPredictionResults, @NonNull LinearLayout mainFragment,
      @NonNull ImageView mainSun, @NonNull TextView mainSunsetText,
      @NonNull TextView predictionIssue, @NonNull RecyclerView rvPredictions,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.crossingHorText = crossingHorText;
    this.debugApiTriggerStatus = debugApiTriggerStatus;
    this.lastPredictionResults = lastPredictionResults;
    this.mainFragment = mainFragment;
    this.mainSun = mainSun;
    this.mainSunsetText = mainSunsetText;
    this.predictionIssue = predictionIssue;
    this.rvPredictions = rvPredictions;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters and bind
    // gets the inflated root. Attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id just searched; a
      // missing crossingHorText yields a message naming R.id.crossingHorText.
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

      // The root is this view, so it is cast rather than looked up and cannot trigger the
      // missing-id path; mainFragment and rootView are the same object.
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

      id = R.id.prediction_issue;
      TextView predictionIssue = ViewBindings.findChildViewById(rootView, id);
      if (predictionIssue == null) {
        break missingId;
      }

      // Reached only once prediction_issue was found; if both it and rv_predictions are missing,
      // only prediction_issue is reported.
      id = R.id.rv_predictions;
      RecyclerView rvPredictions = ViewBindings.findChildViewById(rootView, id);
      if (rvPredictions == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // All eight child lookups succeeded; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new FragmentMainPremiumBinding((LinearLayout) rootView, crossingHorText,
          debugApiTriggerStatus, lastPredictionResults, mainFragment, mainSun, mainSunsetText,
          predictionIssue, rvPredictions, textView4);
    }
    // getResourceName turns the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

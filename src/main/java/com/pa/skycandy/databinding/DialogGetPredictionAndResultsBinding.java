/*
 * Binds the views of the dialog_get_prediction_and_results layout, whose root is a ScrollView, to
 * typed final fields. Both inflate overloads inflate that layout and pass its root to bind. bind
 * finds thirteen child views by id in a fixed order and hands them to the private constructor. The
 * constructor runs only after every lookup has returned a view, so each public field is assigned
 * once and never holds null, and getRoot returns the ScrollView that holds them.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;

public final class DialogGetPredictionAndResultsBinding implements ViewBinding {
  /**
   * The same object that bind received, stored once the cast to ScrollView has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView apiOrCache;

  @NonNull
  public final ImageButton closeDialog;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final Button moreInfo;

  @NonNull
  public final Button moreInfoOK;

  @NonNull
  public final TextView predictTitle;

  @NonNull
  public final LinearLayout predictionProgressbar;

  @NonNull
  public final TextView predictionResultsScore;

  @NonNull
  public final TextView predictionResultsSummary;

  @NonNull
  public final TextView resultInfo;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final ImageView resultsEmoticon;

  @NonNull
  public final ImageButton sharePrediction;

  /**
   * Private, so instances come only from bind; it stores the references unchecked and relies on
   * bind having rejected every missing view.
   */
  private DialogGetPredictionAndResultsBinding(@NonNull ScrollView rootView,
      @NonNull TextView apiOrCache, @NonNull ImageButton closeDialog,
      @NonNull TextView locationName, @NonNull Button moreInfo, @NonNull Button moreInfoOK,
      @NonNull TextView predictTitle, @NonNull LinearLayout predictionProgressbar,
      @NonNull TextView predictionResultsScore, @NonNull TextView predictionResultsSummary,
      @NonNull TextView resultInfo, @NonNull LinearLayout resultsContainer,
      @NonNull ImageView resultsEmoticon, @NonNull ImageButton sharePrediction) {
    this.rootView = rootView;
    this.apiOrCache = apiOrCache;
    this.closeDialog = closeDialog;
    this.locationName = locationName;
    this.moreInfo = moreInfo;
    this.moreInfoOK = moreInfoOK;
    this.predictTitle = predictTitle;
    this.predictionProgressbar = predictionProgressbar;
    this.predictionResultsScore = predictionResultsScore;
    this.predictionResultsSummary = predictionResultsSummary;
    this.resultInfo = resultInfo;
    this.resultsContainer = resultsContainer;
    this.resultsEmoticon = resultsEmoticon;
    this.sharePrediction = sharePrediction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is left unattached, and LayoutInflater cannot turn the XML root's
   * layout_ attributes into layout parameters.
   */
  @NonNull
  public static DialogGetPredictionAndResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetPredictionAndResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_get_prediction_and_results, parent, false);
    // Attaching is done here by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found; otherwise it throws
   * NullPointerException naming the first missing id, and a root that is not a ScrollView fails
   * the final cast with ClassCastException.
   */
  @NonNull
  public static DialogGetPredictionAndResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.apiOrCache;
      // findChildViewById searches below rootView, not rootView itself; its generic result is cast
      // to the declared widget type, so a view of another class under this id raises
      // ClassCastException.
      TextView apiOrCache = ViewBindings.findChildViewById(rootView, id);
      if (apiOrCache == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageButton closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      // Order decides what gets reported: if apiOrCache and close_dialog are found but
      // locationName is not, the block exits with id still equal to R.id.locationName, and the
      // later ids are never checked.
      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      Button moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.moreInfoOK;
      Button moreInfoOK = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoOK == null) {
        break missingId;
      }

      id = R.id.predict_title;
      TextView predictTitle = ViewBindings.findChildViewById(rootView, id);
      if (predictTitle == null) {
        break missingId;
      }

      id = R.id.prediction_progressbar;
      LinearLayout predictionProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (predictionProgressbar == null) {
        break missingId;
      }

      id = R.id.prediction_results_score;
      TextView predictionResultsScore = ViewBindings.findChildViewById(rootView, id);
      if (predictionResultsScore == null) {
        break missingId;
      }

      id = R.id.prediction_results_summary;
      TextView predictionResultsSummary = ViewBindings.findChildViewById(rootView, id);
      if (predictionResultsSummary == null) {
        break missingId;
      }

      id = R.id.resultInfo;
      TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultInfo == null) {
        break missingId;
      }

      id = R.id.results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.results_emoticon;
      ImageView resultsEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (resultsEmoticon == null) {
        break missingId;
      }

      id = R.id.share_prediction;
      ImageButton sharePrediction = ViewBindings.findChildViewById(rootView, id);
      if (sharePrediction == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new DialogGetPredictionAndResultsBinding((ScrollView) rootView, apiOrCache,
          closeDialog, locationName, moreInfo, moreInfoOK, predictTitle, predictionProgressbar,
          predictionResultsScore, predictionResultsSummary, resultInfo, resultsContainer,
          resultsEmoticon, sharePrediction);
    }
    // getResourceName gives the package:type/entry form, so a missing locationName is reported as
    // something like ...:id/locationName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

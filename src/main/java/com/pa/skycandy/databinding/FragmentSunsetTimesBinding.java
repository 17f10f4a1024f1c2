/*
 * Wraps the fragment_sunset_times layout in an object holding a typed, non-null reference to each
 * named view, so callers avoid repeated ID lookups and casts. Control enters through either
 * inflate overload, which inflates the layout and hands its root to bind, or through bind directly
 * when the view tree already exists. bind checks every required ID in a fixed order. It either
 * returns a fully populated instance or throws on the first ID it cannot find. Every field is
 * final and set once by the private constructor, so an instance never changes which views it
 * points to.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pa.skycandy.R;
import com.pa.skycandy.views.SunsetTimesView;

public final class FragmentSunsetTimesBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view passed to bind, cast to LinearLayout. Every other field was
   * found beneath it, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apiOrCache;

  /**
   * Fields typed as SunsetTimesView rely on bind's generic lookup to cast the found view; if the
   * layout holds another class under that ID, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SunsetTimesView astroTwilightEnd;

  @NonNull
  public final SunsetTimesView astroTwilightStart;

  @NonNull
  public final SunsetTimesView blueHourEndsView;

  @NonNull
  public final SunsetTimesView blueHourStartsView;

  @NonNull
  public final Button btnNextDay;

  @NonNull
  public final Button btnPreviousDay;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout difficultTimell;

  @NonNull
  public final TextView difficultTimetv;

  @NonNull
  public final SunsetTimesView goldenHourEndsView;

  @NonNull
  public final SunsetTimesView goldenHourStartsView;

  @NonNull
  public final TextView locationname;

  /**
   * Not looked up by ID: bind stores the cast root itself here, so mainView and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final SunsetTimesView nauticalTwilightEnd;

  @NonNull
  public final SunsetTimesView nauticalTwilightStart;

  @NonNull
  public final LinearLayout nightDayDiff;

  @NonNull
  public final TextView nightText;

  @NonNull
  public final TextView scrollTip;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button setDateBtn;

  @NonNull
  public final TextView snBadTV1;

  @NonNull
  public final TextView snBadTV2;

  @NonNull
  public final SunsetTimesView solarNoonView;

  @NonNull
  public final TextView someIssue;

  @NonNull
  public final SunsetTimesView sunriseView;

  @NonNull
  public final SunsetTimesView sunsetView;

  /**
   * Private and called only from bind after every lookup succeeded, so no instance exists with a
   * null field. Arguments are positional and many share a type, so swapping two TextView or
   * SunsetTimesView arguments would still compile but bind views to the wrong fields.
   */
  private FragmentSunsetTimesBinding(@NonNull LinearLayout rootView, @NonNull TextView apiOrCache,
      @NonNull SunsetTimesView astroTwilightEnd, @NonNull SunsetTimesView astroTwilightStart,
      @NonNull SunsetTimesView blueHourEndsView, @NonNull SunsetTimesView blueHourStartsView,
      @NonNull Button btnNextDay, @NonNull Button btnPreviousDay, @NonNull TextView dayText,
      @NonNull LinearLayout difficultTimell, @NonNull TextView difficultTimetv,
      @NonNull SunsetTimesView goldenHourEndsView, @NonNull SunsetTimesView goldenHourStartsView,
      @NonNull TextView locationname, @NonNull LinearLayout mainView,
      @NonNull SunsetTimesView nauticalTwilightEnd, @NonNull SunsetTimesView nauticalTwilightStart,
      @NonNull LinearLayout nightDayDiff, @NonNull TextView nightText, @NonNull TextView scrollTip,
      @NonNull ScrollView scrollView, @NonNull Button setDateBtn, @NonNull TextView snBadTV1,
      @NonNull TextView snBadTV2, @NonNull SunsetTimesView solarNoonView,
      @NonNull TextView someIssue, @NonNull SunsetTimesView sunriseView,
      @NonNull SunsetTimesView sunsetView) {
    this.rootView = rootView;
    this.apiOrCache = apiOrCache;
    this.astroTwilightEnd = astroTwilightEnd;
    this.astroTwilightStart = astroTwilightStart;
    this.blueHourEndsView = blueHourEndsView;
    this.blueHourStartsView = blueHourStartsView;
    this.btnNextDay = btnNextDay;
    this.btnPreviousDay = btnPreviousDay;
    this.dayText = dayText;
    this.difficultTimell = difficultTimell;
    this.difficultTimetv = difficultTimetv;
    this.goldenHourEndsView = goldenHourEndsView;
    this.goldenHourStartsView = goldenHourStartsView;
    this.locationname = locationname;
    this.mainView = mainView;
    this.nauticalTwilightEnd = nauticalTwilightEnd;
    this.nauticalTwilightStart = nauticalTwilightStart;
    this.nightDayDiff = nightDayDiff;
    this.nightText = nightText;
    this.scrollTip = scrollTip;
    this.scrollView = scrollView;
    this.setDateBtn = setDateBtn;
    this.snBadTV1 = snBadTV1;
    this.snBadTV2 = snBadTV2;
    this.solarNoonView = solarNoonView;
    this.someIssue = someIssue;
    this.sunriseView = sunriseView;
    this.sunsetView = sunsetView;
  }

  /**
   * Same object as mainView; this is the view a caller attaches or returns as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's layout_ attributes produce no LayoutParams
   * and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentSunsetTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSunsetTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from its
    // layout_ attributes. Attachment is held back (false) and done below, so the returned view is
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_sunset_times, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it; with a
    // null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required ID not found. Throws ClassCastException
   * if the root or a found view has an unexpected class.
   */
  @NonNull
  public static FragmentSunsetTimesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null, so leaving the block early
    // always means id names a missing view. Reaching the return inside means every lookup
    // succeeded.
    missingId: {
      id = R.id.apiOrCache;
      TextView apiOrCache = ViewBindings.findChildViewById(rootView, id);
      if (apiOrCache == null) {
        break missingId;
      }

      id = R.id.astroTwilightEnd;
      SunsetTimesView astroTwilightEnd = ViewBindings.findChildViewById(rootView, id);
      if (astroTwilightEnd == null) {
        break missingId;
      }

      id = R.id.astroTwilightStart;
      SunsetTimesView astroTwilightStart = ViewBindings.findChildViewById(rootView, id);
      if (astroTwilightStart == null) {
        break missingId;
      }

      id = R.id.blueHourEndsView;
      SunsetTimesView blueHourEndsView = ViewBindings.findChildViewById(rootView, id);
      if (blueHourEndsView == null) {
        break missingId;
      }

      id = R.id.blueHourStartsView;
      SunsetTimesView blueHourStartsView = ViewBindings.findChildViewById(rootView, id);
      if (blueHourStartsView == null) {
        break missingId;
      }

      id = R.id.btn_next_day;
      Button btnNextDay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDay == null) {
        break missingId;
      }

      id = R.id.btn_previous_day;
      Button btnPreviousDay = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousDay == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.difficultTimell;
      LinearLayout difficultTimell = ViewBindings.findChildViewById(rootView, id);
      if (difficultTimell == null) {
        break missingId;
      }

      id = R.id.difficultTimetv;
      TextView difficultTimetv = ViewBindings.findChildViewById(rootView, id);
      if (difficultTimetv == null) {
        break missingId;
      }

      id = R.id.goldenHourEndsView;
      SunsetTimesView goldenHourEndsView = ViewBindings.findChildViewById(rootView, id);
      if (goldenHourEndsView == null) {
        break missingId;
      }

      id = R.id.goldenHourStartsView;
      SunsetTimesView goldenHourStartsView = ViewBindings.findChildViewById(rootView, id);
      if (goldenHourStartsView == null) {
        break missingId;
      }

      id = R.id.locationname;
      TextView locationname = ViewBindings.findChildViewById(rootView, id);
      if (locationname == null) {
        break missingId;
      }

      // The root itself fills mainView, so no lookup or null check is needed. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.nauticalTwilightEnd;
      SunsetTimesView nauticalTwilightEnd = ViewBindings.findChildViewById(rootView, id);
      if (nauticalTwilightEnd == null) {
        break missingId;
      }

      id = R.id.nauticalTwilightStart;
      SunsetTimesView nauticalTwilightStart = ViewBindings.findChildViewById(rootView, id);
      if (nauticalTwilightStart == null) {
        break missingId;
      }

      id = R.id.nightDayDiff;
      LinearLayout nightDayDiff = ViewBindings.findChildViewById(rootView, id);
      if (nightDayDiff == null) {
        break missingId;
      }

      id = R.id.night_text;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      id = R.id.scrollTip;
      TextView scrollTip = ViewBindings.findChildViewById(rootView, id);
      if (scrollTip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_date_btn;
      Button setDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (setDateBtn == null) {
        break missingId;
      }

      id = R.id.snBadTV1;
      TextView snBadTV1 = ViewBindings.findChildViewById(rootView, id);
      if (snBadTV1 == null) {
        break missingId;
      }

      id = R.id.snBadTV2;
      TextView snBadTV2 = ViewBindings.findChildViewById(rootView, id);
      if (snBadTV2 == null) {
        break missingId;
      }

      id = R.id.solarNoonView;
      SunsetTimesView solarNoonView = ViewBindings.findChildViewById(rootView, id);
      if (solarNoonView == null) {
        break missingId;
      }

      id = R.id.someIssue;
      TextView someIssue = ViewBindings.findChildViewById(rootView, id);
      if (someIssue == null) {
        break missingId;
      }

      id = R.id.sunriseView;
      SunsetTimesView sunriseView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseView == null) {
        break missingId;
      }

      id = R.id.sunsetView;
      SunsetTimesView sunsetView = ViewBindings.findChildViewById(rootView, id);
      if (sunsetView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The same root goes in both as rootView
      // and, through mainView, as a field of its own.
      return new FragmentSunsetTimesBinding((LinearLayout) rootView, apiOrCache, astroTwilightEnd,
          astroTwilightStart, blueHourEndsView, blueHourStartsView, btnNextDay, btnPreviousDay,
          dayText, difficultTimell, difficultTimetv, goldenHourEndsView, goldenHourStartsView,
          locationname, mainView, nauticalTwilightEnd, nauticalTwilightStart, nightDayDiff,
          nightText, scrollTip, scrollView, setDateBtn, snBadTV1, snBadTV2, solarNoonView,
          someIssue, sunriseView, sunsetView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/entry
    // form. For example, a layout lacking day_text but holding every ID checked before it yields
    // "Missing required view with ID: com.pa.skycandy:id/day_text". Later IDs are never checked,
    // so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

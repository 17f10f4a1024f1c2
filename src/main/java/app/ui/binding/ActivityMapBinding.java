/*
 * Holds typed references to the views of the activity_map layout, so the sun-position screen
 * reaches its controls without looking them up. The constructor stores one view per final field,
 * taking them in the same order as the fields are declared. inflate passes the layout id to
 * ViewDataBinding's inflateInternal, which builds the concrete binding. The one-argument form uses
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pa.skycandy.R;

/**
 * Binding of R.layout.activity_map, the sun-position screen. MapBindingImpl is its implementation.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {

  public final Button compass;

  public final Button decrementDateByOne;

  public final Button incrementDateByOne;

  public final LinearLayout legend;

  public final TextView legendAzimuth;

  public final TextView legendCurrent;

  public final TextView legendDown;

  public final TextView legendNoon;

  public final TextView legendUp;

  /**
   * A container that hosts the map fragment rather than a map object; the fragment inside it is
   * reached through the fragment manager.
   */
  public final FragmentContainerView map;

  public final Toolbar mapToolbar;

  public final Button mapType;

  public final ImageButton northDir;

  public final SeekBar seekTime;

  public final TextView selectedTime;

  public final Button setDateBtn;

  public final TextView someIssue;

  /**
   * Parameters are in alphabetical order, which MapBindingImpl follows when it passes its slots.
   */
  public ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button compass, Button decrementDateByOne, Button incrementDateByOne, LinearLayout legend,
      TextView legendAzimuth, TextView legendCurrent, TextView legendDown, TextView legendNoon,
      TextView legendUp, FragmentContainerView map, Toolbar mapToolbar, Button mapType,
      ImageButton northDir, SeekBar seekTime, TextView selectedTime, Button setDateBtn,
      TextView someIssue) {
    // ViewDataBinding must be initialised before the view fields are set, and _localFieldCount is
    // handed to it unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.compass = compass;
    this.decrementDateByOne = decrementDateByOne;
    this.incrementDateByOne = incrementDateByOne;
    this.legend = legend;
    this.legendAzimuth = legendAzimuth;
    this.legendCurrent = legendCurrent;
    this.legendDown = legendDown;
    this.legendNoon = legendNoon;
    this.legendUp = legendUp;
    this.map = map;
    this.mapToolbar = mapToolbar;
    this.mapType = mapType;
    this.northDir = northDir;
    this.seekTime = seekTime;
    this.selectedTime = selectedTime;
    this.setDateBtn = setDateBtn;
    this.someIssue = someIssue;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was last set with
    // DataBindingUtil.setDefaultComponent, and null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root view comes back detached, so the caller
    // must set it as content itself.
    return inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }
}

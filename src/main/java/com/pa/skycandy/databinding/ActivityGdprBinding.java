/*
 * Holds final references to the views of the activity_gdpr layout, which the constructor sets once
 * and callers read after inflation. Both inflate overloads end in one inflateInternal call for
 * R.layout.activity_gdpr; the one-argument form passes the default binding component.
 */
package com.pa.skycandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pa.skycandy.R;

/**
 * Abstract, so a concrete subclass has to call the constructor with each view already cast to the
 * type of its field.
 */
public abstract class ActivityGdprBinding extends ViewDataBinding {

  public final ImageView appIcon;

  public final View divider;

  public final TextView message1;

  public final Button nextButton;

  /**
   * Typed as a TextView rather than a Button; of the views held here, only nextButton is a Button.
   */
  public final TextView ppButton;

  public final SwitchCompat privacySwitch;

  public final TextView photographerType;

  public final TextView psInfo;

  public final TextView title;

  public final TextView tosText;

  public final TextView tou;

  public final TextView welcomeMessage;

  public final TextView welcomeText;

  /**
   * Parameter order differs from field order: psInfo comes before textviewPhotographerType3, and
   * the textview parameters fill photographerType, tosText and welcomeMessage. GdprBindingImpl
   * passes its casts in exactly this order, so reordering here breaks it.
   */
  public ActivityGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, View divider, TextView message1, Button nextButton, TextView ppButton,
      SwitchCompat privacySwitch, TextView psInfo, TextView textviewPhotographerType3, TextView textviewTosText,
      TextView textviewWelcomeMessage, TextView title, TextView tou, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.divider = divider;
    this.message1 = message1;
    this.nextButton = nextButton;
    this.ppButton = ppButton;
    this.privacySwitch = privacySwitch;
    this.psInfo = psInfo;
    this.photographerType = textviewPhotographerType3;
    this.tosText = textviewTosText;
    this.welcomeMessage = textviewWelcomeMessage;
    this.title = title;
    this.tou = tou;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static ActivityGdprBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is read at each call, so one set later through DataBindingUtil applies
    // to later inflations.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without attaching to a parent; the caller attaches the returned root.
    return inflateInternal(inflater, R.layout.activity_gdpr, null, false, component);
  }
}

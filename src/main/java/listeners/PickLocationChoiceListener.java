/*
 * Forwards a click on the choice dialog's OK button to the picker fragment, which does all of the
 * work. The listener holds the dialog, its radio buttons, the image location text view, the list
 * of LocationChoice entries and an int choice, all captured when it is built. It passes them
 * unchanged, together with the clicked view, to handleLocationChoice. It keeps no state of its
 * own, so what each radio button means is decided by the fragment.
 */
package listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

import java.util.ArrayList;

import database.LocationChoice;

/** The OK button of the photo location picker's choice dialog. */
public final class PickLocationChoiceListener implements View.OnClickListener {
    private final PhotoSpotsPickLocationFragment fragment;
    private final RadioButton userCurrentLocationRadio;
    private final AlertDialog alertDialog;
    private final ArrayList<LocationChoice> choices;
    /**
     * Captured once at construction and final, so it stays the value the listener was built with,
     * whatever the user ticks in the dialog afterwards.
     */
    private final int locationChoice;
    private final RadioButton locationFromImageRadio;
    private final TextView locationValueFromImage;
    private final RadioButton customLocationRadio;

    public PickLocationChoiceListener(PhotoSpotsPickLocationFragment fragment, RadioButton userCurrentLocationRadio,
                                      AlertDialog alertDialog, ArrayList<LocationChoice> choices, int locationChoice,
                                      RadioButton locationFromImageRadio, TextView locationValueFromImage,
                                      RadioButton customLocationRadio) {
        this.fragment = fragment;
        this.userCurrentLocationRadio = userCurrentLocationRadio;
        this.alertDialog = alertDialog;
        this.choices = choices;
        this.locationChoice = locationChoice;
        this.locationFromImageRadio = locationFromImageRadio;
        this.locationValueFromImage = locationValueFromImage;
        this.customLocationRadio = customLocationRadio;
    }

    @Override
    public void onClick(View v) {
        fragment.handleLocationChoice(userCurrentLocationRadio, alertDialog, choices, locationChoice,
                locationFromImageRadio, locationValueFromImage, customLocationRadio, v);
    }
}

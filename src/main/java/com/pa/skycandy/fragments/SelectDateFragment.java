/*
 * Wraps a DatePickerDialog opened on a given year, month and day, and hands the date the user
 * picks to a DateSetCallback. The month follows DatePickerDialog's zero-based convention.
 */
package com.pa.skycandy.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public interface DateSetCallback {
        void onDateSet(DatePicker view, int year, int month, int day);
    }

    public final DateSetCallback listener;
    public final int year;
    public final int month;
    public final int day;

    public SelectDateFragment(DateSetCallback listener, int year, int month, int day) {
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The framework's constructor, used when it re-creates an open picker with its activity. The
     * listener does not survive that, so the re-created picker closes itself.
     */
    public SelectDateFragment() {
        this(null, 0, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Stops a picker dialog from being built with the zeroed date before the fragment
            // removes itself.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(requireActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The listener is non-null here because instances without one dismiss themselves in
        // onCreate.
        listener.onDateSet(view, year, month, dayOfMonth);
    }

}

// Stand-in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (Places
// SDK, whose server cannot be reached here): how the autocomplete screen would be shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}

// Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Places SDK, whose
// server cannot be reached here). No autocomplete screen is shown (see Autocomplete); only its
// result code for an error, which callers compare with, is given.
package com.google.android.libraries.places.widget;

public final class AutocompleteActivity {
    public static final int RESULT_ERROR = 2;

    private AutocompleteActivity() {
    }
}

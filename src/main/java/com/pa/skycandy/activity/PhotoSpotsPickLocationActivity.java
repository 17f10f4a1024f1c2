/*
 * Lets the user pick a location in a PhotoSpotsPickLocationFragment and passes it optional
 * starting coordinates from the intent. A toolbar search view sends place queries to the fragment.
 * A query can be sent with the keyboard's submit or, while the search box has focus, with the
 * fragment's done button. Both paths close the search, check connectivity, and either show an
 * offline snackbar or call fragment.searchLocation. When the box loses focus, the done button goes
 * back to confirming the pick through onDoneClicked. The menu callbacks rely on the fragment field
 * set in onCreate.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.R;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;
import app.database.ThemeColors;
import app.database.Utilities;
import com.pa.skycandy.helpers.UtilityWithContext;

import java.util.Objects;

public class PhotoSpotsPickLocationActivity extends BaseActivity {
    private final static String TAG = "PhotoSpotsPLA1";
    /**
     * Created on the first search by initUtilityWithContext and reused for later connectivity
     * checks.
     */
    private UtilityWithContext utilityWithContext;
    /**
     * Set in onCreate. The menu listeners read its doneButton and call its search and done
     * methods.
     */
    private PhotoSpotsPickLocationFragment fragment;

    private UtilityWithContext initUtilityWithContext() {
        if (utilityWithContext == null) {
            utilityWithContext = new UtilityWithContext();
        }
        return utilityWithContext;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location_fc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.select_location));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The toolbar gets the primary color after Utilities.scaleColor with factor 0.9, while the
        // status bar gets the unscaled primary color.
        final int primaryColor = ThemeColors.getPrimaryColor(this);
        toolbar.setBackgroundColor(Utilities.scaleColor(primaryColor, 0.9f));
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(primaryColor);

        // Stays empty unless valid coordinates arrive, so the fragment always gets a non-null
        // arguments bundle.
        Bundle bundle = new Bundle();

        // Any exception while reading the extras is swallowed, and the fragment starts with
        // whatever the bundle held.
        try {
            final Intent intent = getIntent();
            double latitude = intent.getDoubleExtra("latitude", 1000.0D),
                    longitude = intent.getDoubleExtra("longitude", 1000.0D);
            // editLocation is forwarded only together with coordinates. For example, an intent
            // with just latitude 40.7 leaves longitude at 1000, so nothing is passed.
            boolean editLocation = intent.getBooleanExtra("editLocation", false);

            // 1000 marks a missing coordinate
            if (longitude < 1000.0D && latitude < 1000.0D) {
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                bundle.putBoolean("editLocation", editLocation);
            }
        } catch (final Exception ignored) {
        }

        fragment = new PhotoSpotsPickLocationFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        //get the search EditText box
        AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.textColorLight));
        searchText.setTextColor(ContextCompat.getColor(this, R.color.textColorLight));

        // While the search box is focused, the done button submits the typed query instead of
        // confirming the picked location.
        searchText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                fragment.doneButton.setImageResource(android.R.drawable.ic_menu_search);
                fragment.doneButton.setOnClickListener(view1 -> {
                    String queryText = searchText.getText().toString();

                    // An empty query is ignored and the search view stays open.
                    if (queryText.isEmpty()) return;

                    // The search view is iconified and the action view collapsed before the
                    // connectivity check, so the search closes even when offline.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    }
                    myActionMenuItem.collapseActionView();
                    // Without a connection, a long snackbar is shown and no lookup is started.
                    if (!initUtilityWithContext().isOnLine(this/*BaseActivity*/)) {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                                .setActionTextColor(ContextCompat.getColor(this, R.color.textColorLight))
                                .show();
                        return;
                    }
                    fragment.searchLocation(queryText);
                });
            } else {
                // Losing focus restores the done icon and hands clicks back to the fragment's
                // onDoneClicked.
                fragment.doneButton.setImageResource(R.drawable.done);
                fragment.doneButton.setOnClickListener(view1 ->
                        fragment.onDoneClicked(view1)
                );
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The keyboard submit path repeats the done-button path: close the search, check
                // connectivity, then search.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                myActionMenuItem.collapseActionView();
                if (!initUtilityWithContext().isOnLine(PhotoSpotsPickLocationActivity.this/*BaseActivity*/)) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                            .setActionTextColor(ContextCompat.getColor(PhotoSpotsPickLocationActivity.this, R.color.textColorLight))
                            .show();
                    return false;
                }
                fragment.searchLocation(query);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Typing alone starts no lookup; only a submit does.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Returns true for every item, so all selections count as handled, though only the home
        // button does anything.
        return true;
    }
}

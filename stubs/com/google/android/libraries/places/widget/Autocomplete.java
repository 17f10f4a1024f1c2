// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Places SDK; its server
// cannot be reached here). IntentBuilder.build makes an intent (action ACTION_AUTOCOMPLETE, with
// the mode and the asked fields) that no activity answers here. Its input side, for whoever
// answers the launch (a test): resultForQuery(request, query) makes the result data for what a
// user typed and picked, resultForPlace(request, place) for a known place. getPlaceFromIntent
// then gives the place, looking a query up with the platform Geocoder (first match: name from
// the address's feature name, id from its coordinates) and keeping only the asked fields;
// getStatusFromIntent gives the error status of an error result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Autocomplete {
    public static final String ACTION_AUTOCOMPLETE = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    private static final String EXTRA_MODE = "places/mode";
    private static final String EXTRA_FIELDS = "places/fields";
    private static final String EXTRA_QUERY = "places/query";
    private static final String EXTRA_PLACE = "places/selected_place";
    private static final String EXTRA_STATUS_MESSAGE = "places/status_message";

    private Autocomplete() {
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public Intent build(Context context) {
            if (!Places.isInitialized()) {
                throw new IllegalStateException("Places must be initialized first.");
            }
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MODE, mode.name());
            intent.putExtra(EXTRA_FIELDS, fieldNames(fields));
            return intent;
        }
    }

    // ---------------------------------------------------------------- input side (tests)

    /** Result data for a user who typed this query and picked the first suggestion. */
    public static Intent resultForQuery(Intent request, String query) {
        return new Intent().putExtra(EXTRA_FIELDS, request.getStringArrayListExtra(EXTRA_FIELDS))
                .putExtra(EXTRA_QUERY, query);
    }

    /** Result data for a user who picked this place. */
    public static Intent resultForPlace(Intent request, Place place) {
        return new Intent().putExtra(EXTRA_FIELDS, request.getStringArrayListExtra(EXTRA_FIELDS))
                .putExtra(EXTRA_PLACE, place);
    }

    /** Result data (with result code AutocompleteActivity.RESULT_ERROR) for a failed search. */
    public static Intent resultForError(String message) {
        return new Intent().putExtra(EXTRA_STATUS_MESSAGE, message);
    }

    // ---------------------------------------------------------------- results

    public static Place getPlaceFromIntent(Intent intent) {
        ArrayList<String> fields = intent.getStringArrayListExtra(EXTRA_FIELDS);
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) {
            String query = intent.getStringExtra(EXTRA_QUERY);
            if (query == null) {
                throw new IllegalArgumentException("The intent holds no autocomplete result.");
            }
            place = lookUp(query);
        }
        boolean all = fields == null;
        return new Place(
                all || fields.contains(Place.Field.ID.name()) ? place.getId() : null,
                all || fields.contains(Place.Field.NAME.name()) ? place.getName() : null,
                all || fields.contains(Place.Field.LAT_LNG.name()) ? place.getLatLng() : null);
    }

    public static Status getStatusFromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_STATUS_MESSAGE);
        return new Status(CommonStatusCodes.ERROR, message);
    }

    private static Place lookUp(String query) {
        Geocoder geocoder = new Geocoder(Places.getApplicationContextForLookup(), Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocationName(query, 1);
        } catch (IOException e) {
            addresses = null;
        }
        if (addresses == null || addresses.isEmpty() || !addresses.get(0).hasLatitude()
                || !addresses.get(0).hasLongitude()) {
            // Nothing found: the place carries the typed name only.
            return new Place(null, query, null);
        }
        Address address = addresses.get(0);
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        String name = address.getFeatureName() != null ? address.getFeatureName() : query;
        return new Place("geo:" + latLng.latitude + "," + latLng.longitude, name, latLng);
    }

    private static ArrayList<String> fieldNames(List<Place.Field> fields) {
        ArrayList<String> names = new ArrayList<>();
        for (Place.Field field : fields) {
            names.add(field.name());
        }
        return names;
    }
}

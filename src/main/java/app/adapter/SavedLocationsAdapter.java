/*
 * Lists geocoded Address objects in a RecyclerView hosted by an AlertDialog. Tapping a row
 * dismisses the dialog and passes that row's Address to an OnLocationActionListener. Each row has
 * a title built by formatAddress and a second line made of the address lines joined with commas,
 * or of the coordinates when there are no address lines. If a label was given to the four-argument
 * constructor, a selection goes to onAddressSelectedWithLabel together with that label; otherwise
 * it goes to onAddressSelected.
 */
package app.adapter;

import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import java.util.List;

public class SavedLocationsAdapter extends RecyclerView.Adapter {
    public final OnLocationActionListener listener;
    /**
     * Raw list whose elements are cast to Address when rows are bound and clicked, so every
     * element must be an Address.
     */
    public final List locations;
    public final AlertDialog dialog;
    /**
     * Null selects the unlabelled callback in onLocationClick, and any non-null value selects the
     * labelled one.
     */
    public String label = null;

    public SavedLocationsAdapter(List locations, OnLocationActionListener listener, AlertDialog dialog) {
        this.locations = locations;
        this.listener = listener;
        this.dialog = dialog;
    }

    public SavedLocationsAdapter(List locations, OnLocationActionListener listener, AlertDialog dialog, String label) {
        this.locations = locations;
        this.listener = listener;
        this.dialog = dialog;
        this.label = label;
    }

    public static class SavedLocationViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleText;
        public final TextView locationText;

        public SavedLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(R.id.title);
            locationText = itemView.findViewById(R.id.location);
        }

        public static TextView getLocationText(SavedLocationViewHolder holder) {
            return holder.locationText;
        }

        public static TextView getTitleText(SavedLocationViewHolder holder) {
            return holder.titleText;
        }

        public static View getRootView(SavedLocationViewHolder holder) {
            return holder.rootView;
        }
    }

    public interface OnLocationActionListener {
        void onAddressSelected(Address address);

        void onAddressSelectedWithLabel(Address address, String label);
    }

    /**
     * Static bridge used by SavedLocationClickListener; it forwards to onLocationClick on the
     * given adapter.
     */
    public static void handleLocationClick(SavedLocationsAdapter a, SavedLocationViewHolder holder, View v) {
        a.onLocationClick(holder, v);
    }

    /**
     * Puts the country code first. A feature name, when present, replaces locality, admin area and
     * sub-admin area; otherwise those three follow in that order, with null parts skipped. For
     * example, code "XX" with no feature name, locality "Town" and admin area "Region" gives "XX,
     * Town, Region". If every part is null, the result is "".
     */
    public static String formatAddress(Address address) {
        String displayAddress = "";

        if (address.getCountryCode() != null) {
            displayAddress += address.getCountryCode();
        } else if (address.getCountryName() != null) {
            displayAddress += "";
        }
        if (address.getFeatureName() != null) {
            // The comma is added only when something is already in the string, so the result never
            // starts with a separator.
            displayAddress += (displayAddress.isEmpty() ? "" : ", ") + address.getFeatureName();
        } else {
            if (address.getLocality() != null) {
                displayAddress += (displayAddress.isEmpty() ? "" : ", ") + address.getLocality();
            }
            // County/Province
            if (address.getAdminArea() != null) {
                displayAddress += (displayAddress.isEmpty() ? "" : ", ") + address.getAdminArea();
            }
            // Municipality or Part of County/Province
            if (address.getSubAdminArea() != null) {
                displayAddress += (displayAddress.isEmpty() ? "" : ", ") + address.getSubAdminArea();
            }
        }
       return displayAddress;
    }

    public final void onLocationClick(SavedLocationViewHolder holder, View view) {
        // The dialog is dismissed before the listener runs, so any UI the listener opens is not
        // shown beneath the picker.
        dialog.dismiss();
        if (label == null) {
            // The position is read from the holder when the click happens, so the Address selected
            // is the one at that row now.
            listener.onAddressSelected((Address) locations.get(holder.getAbsoluteAdapterPosition()));
        } else {
            listener.onAddressSelectedWithLabel((Address) locations.get(holder.getAbsoluteAdapterPosition()), label);
        }
    }


    public final String formatCoordinates(double latitude, double longitude) {
        String address = "";
        // Uses the default locale, so the decimal mark may be a comma. 52.1 and -4.2 give
        // "@52.10000, -4.20000".
        address += "@" + String.format("%.5f, %.5f", latitude, longitude);
        return address;
    }

    public void bindHolder(SavedLocationViewHolder holder, int position) {
        // The holder's binding position is used instead of the position argument.
        Address address = (Address) locations.get(holder.getBindingAdapterPosition());
        String displayName = formatAddress(address);
        holder.getTitleText(holder).setText(displayName);

        StringBuilder addressLines = new StringBuilder();
        // Address.getMaxAddressLineIndex is -1 when the address has no lines, so in that case the
        // loop adds nothing and the builder stays empty.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                addressLines.append(", ");
            }
            addressLines.append(address.getAddressLine(i));
        }
        // Without address lines, show the coordinates instead
        if (addressLines.toString().isEmpty() && address.hasLongitude() && address.hasLatitude()) {
            addressLines = new StringBuilder(formatCoordinates(address.getLatitude(), address.getLongitude()));
        }
        holder.getLocationText(holder).setText(addressLines.toString());

        // The listener holds the holder and not an index, so a row that moves after binding still
        // resolves to its current position when tapped.
        holder.getRootView(holder).setOnClickListener(new SavedLocationClickListener(this, holder));
    }

    @NonNull
    @Override
    public SavedLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_location_list_item, parent, false);
        return new SavedLocationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SavedLocationViewHolder) holder, position);
    }
}

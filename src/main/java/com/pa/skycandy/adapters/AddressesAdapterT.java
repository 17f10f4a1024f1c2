/*
 * Lists geocoder Address results inside a dialog, with a short title and a full address or
 * coordinates on each row. Tapping a row closes the dialog and passes that address to the
 * listener. If the adapter was built with a name, the name is passed along too, through the
 * two-argument callback.
 */
package com.pa.skycandy.adapters;

import android.annotation.SuppressLint;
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

public class AddressesAdapterT extends RecyclerView.Adapter<AddressesAdapterT.ViewHolder> {
    private final List<Address> items;
    private final AlertDialog dialog;
    private final onAddressSelectListener onAddressSelectListener;
    /**
     * Stays null with the three-argument constructor; onItemClick uses that null to pick the
     * callback overload.
     */
    private String name;
    
    public AddressesAdapterT(List<Address> items,
                             onAddressSelectListener onAddressSelectListener,
                             AlertDialog dialog) {
        this.items = items;
        this.onAddressSelectListener = onAddressSelectListener;
        this.dialog = dialog;
    }
    
    public AddressesAdapterT(List<Address> items,
                             onAddressSelectListener onAddressSelectListener,
                             AlertDialog dialog,
                             String name) {
        this.items = items;
        this.onAddressSelectListener = onAddressSelectListener;
        this.dialog = dialog;
        this.name = name;
    }
    
    @SuppressLint("DefaultLocale")
    private String getLocationAsText(double latitude, double longitude) {
        
        return "@".concat(String.format("%.5f, %.5f", latitude, longitude));
        
        
    }
    
    @NonNull
    private static String getString(Address address) {
        String address1 = "";
        if (address.getCountryCode() != null) {
            address1 = address1 + address.getCountryCode();
        } else if (address.getCountryName() != null) {
        }
        String myAddress = address1;
        if (address.getFeatureName() != null) {
            myAddress += (!(myAddress.isEmpty()) ? ", " : "") + address.getFeatureName();
        } else {
            if (address.getLocality() != null) {
                myAddress += (!(myAddress.isEmpty()) ? ", " : "") + address.getLocality();
            }
            if (address.getAdminArea() != null) {
                myAddress += (!(myAddress.isEmpty()) ? ", " : "") + address.getAdminArea();
            }
            if (address.getSubAdminArea() != null) {
                myAddress += (!(myAddress.isEmpty()) ? ", " : "") + address.getSubAdminArea();
            }
        }
        return myAddress;
    }
    
    private void onItemClick(ViewHolder viewHolder, View v) {
        // Closes the dialog before reporting the address. The position is read when the row is
        // tapped, so it matches the row's current place in the list.
        dialog.dismiss();
        if (name == null) {
            onAddressSelectListener.OnAddressClick(items.get(viewHolder.getAbsoluteAdapterPosition()));
            
        } else {
            onAddressSelectListener.OnAddressClick(items.get(viewHolder.getAbsoluteAdapterPosition()), name);
        }
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull AddressesAdapterT.ViewHolder holder, int position) {
        final Address address = items.get(holder.getBindingAdapterPosition());
        
        String myAddress = AddressesAdapterT.getString(address);
        ViewHolder.getTitleView(holder).setText(myAddress);
        
        StringBuilder fullAddress = new StringBuilder();
        // getMaxAddressLineIndex is -1 when there are no address lines, so the loop is skipped and
        // the text stays empty.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                fullAddress.append(", ");
            }
            fullAddress.append(address.getAddressLine(i));
        }
        // Falls back to coordinates only when both latitude and longitude are set; otherwise the
        // location text stays empty.
        if (fullAddress.toString().isEmpty()) {
            if (address.hasLongitude() && address.hasLatitude()) {
                fullAddress = new StringBuilder(getLocationAsText(address.getLatitude(), address.getLongitude()));
            }
        }
        ViewHolder.getLocationView(holder).setText(fullAddress.toString());
        ViewHolder.getItemView(holder).setOnClickListener(v -> onItemClick(holder, v));
    }
    
    
    @NonNull
    @Override
    public AddressesAdapterT.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_location_list_item, parent, false);
        return new ViewHolder(v);
    }
    
    public interface onAddressSelectListener {
        void OnAddressClick(Address address);
        
        void OnAddressClick(Address address, String name);
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView title;
        private final TextView location;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            title = itemView.findViewById(R.id.title);
            location = itemView.findViewById(R.id.location);
        }
        
        public static TextView getLocationView(ViewHolder holder) {
            return holder.location;
        }
        
        public static TextView getTitleView(ViewHolder holder) {
            return holder.title;
        }
        
        public static View getItemView(ViewHolder holder) {
            return holder.view;
        }
    }
}

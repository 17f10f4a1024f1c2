/*
 * Shows a list of MyLocation entries inside an AlertDialog and picks one of twelve row layouts for
 * each position. The choice rests on three facts: whether the row's name matches the selected name
 * ignoring case, whether its location id is 1, and whether the row is first, last or in between.
 * Binding sets the title text, capitalises the selected row and wires five click targets. Title,
 * delete and edit clicks dismiss the dialog before calling the listener. Move clicks reorder the
 * caller's own list in place, notify the RecyclerView, and pass the dialog and the reordered list
 * to onMoveClick.
 */
package com.pa.skycandy.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.model.MyLocation;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    /**
     * Tag for the Log.e calls that trace each view-type decision and each inflation.
     */
    private static final String TAG = "LocationAdapter1";
    //DETECT ITEM POSITION TYPE
    private final int LAYOUT_FIRST_ITEM = 0;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. The plain middle row uses the literal 1, which has no constant. Codes must
     * stay distinct, because RecyclerView only reuses a holder for rows that report the same type.
     */
    private final int LAYOUT_LAST_ITEM = 2;
    private final int LAYOUT_SELECTED_FIRST_ITEM = 4;
    private final int LAYOUT_SELECTED_ITEM = 3;
    private final int LAYOUT_SELECTED_LAST_ITEM = 5;

    /**
     * These codes cover rows whose location id is 1, which onBindViewHolder titles as "My
     * Location" or "No Location".
     */
    private final int LAYOUT_MY_LOCATION_FIRST_ITEM = 6;
    private final int LAYOUT_MY_LOCATION_ITEM = 7;
    private final int LAYOUT_MY_LOCATION_LAST_ITEM = 8;
    private final int LAYOUT_MY_LOCATION_SELECTED_FIRST_ITEM = 9;
    private final int LAYOUT_MY_LOCATION_SELECTED_ITEM = 10;
    private final int LAYOUT_MY_LOCATION_SELECTED_LAST_ITEM = 11;

    /**
     * Set only while binding the row whose name matches selectedLocationName. It stays -1 until
     * that row is bound.
     */
    private int selectedLocationPosition = -1;
    //FIELD VARIABLES
    private final AlertDialog dialog;
    /**
     * The caller's list reference, not a copy, so moveUp and moveDown reorder the caller's data
     * directly. Every position handed to a callback or handler indexes into this list.
     */
    private final ArrayList<MyLocation> myLocationArrayList;
    /**
     * Must be non-null, because getItemViewType calls equalsIgnoreCase on it without a check. An
     * empty value means no row is selected in the binding and edit paths.
     */
    private final String selectedLocationName;
    private final LocationClickListener locationClickListener;

    //CLICK LISTENER INTERFACE
    public interface LocationClickListener {
        //TITLE CLICK
        void onTitleClick(int position);

        //DELETE CLICK
        void onDeleteClick(int locationId);

        //EDIT CLICK
        void onEditClick(int locationId, String locationName, boolean isSelected);

        /**
         * Called after a move with the list already reordered; unlike the other callbacks, the
         * dialog has not been dismissed.
         */
        void onMoveClick(AlertDialog locationDialog, ArrayList<MyLocation> myLocationsArray);
    }

    //WE USE CLICK INTERFACE TO UPDATE A LOCATION
    public LocationAdapter(AlertDialog dialog, ArrayList<MyLocation> myLocationArrayList, String selectedLocationName, LocationClickListener onDialogItemClickListener) {
        // The constructor stores the references only; nothing is copied or validated here.
        this.dialog = dialog;
        this.myLocationArrayList = myLocationArrayList;
        this.selectedLocationName = selectedLocationName;
        this.locationClickListener = onDialogItemClickListener;
    }

    //HANDLE LOCATION SELECT CLICK
    private void handleTitleClick(int position, View view) {
        //CLOSE DIALOG
        dialog.dismiss();
        //NOTIFY TITLE CLICK
        locationClickListener.onTitleClick(position);
    }

    //HANDLE DELETE CLICK
    private void handleDeleteClick(int position, View view) {
        //DISMISS DIALOG
        dialog.dismiss();
        //CALL INTERFACE DELETE
        locationClickListener.onDeleteClick(myLocationArrayList.get(position).getmLocationId());
    }

    //HANDLE EDIT CLICK
    private void handleEditClick(int position, View view) {
        // Selection is recomputed from the name rather than the view type. For example, a selected
        // name of "paris" and a row named "Paris" give true, while an empty selected name always
        // gives false.
        dialog.dismiss();
        //IF EDIT LOCATION IS ALSO SELECTED
        boolean isLocationSelected = !this.selectedLocationName.isEmpty() && this.selectedLocationName.equalsIgnoreCase(myLocationArrayList.get(position).getmLocationName());
        //INTERFACE EDIT
        locationClickListener.onEditClick(myLocationArrayList.get(position).getmLocationId(), myLocationArrayList.get(position).getmLocationName(), isLocationSelected);
    }

    //HANDLE MOVE UP
    private void moveUp(int position, View view) {
        // The item is removed and then reinserted one slot higher, so it swaps with its upper
        // neighbour. For example, [A,B,C] moved up at position 2 becomes [A,C,B].
        MyLocation customLocation = this.myLocationArrayList.get(position);
        this.myLocationArrayList.remove(position);
        notifyItemChanged(position);

        this.myLocationArrayList.add((position - 1), customLocation);
        // This call animates the row to its new slot. The notifyItemChanged on the old position
        // that follows rebinds the row now sitting there, so its layout type (first, middle or
        // last) and its click positions are refreshed.
        notifyItemMoved(position, (position - 1));
        notifyItemChanged(position);
        // The listener receives the same list object this adapter keeps using.
        locationClickListener.onMoveClick(dialog, this.myLocationArrayList);

    }

    //HANDLE MOVE DOWN
    private void moveDown(int position, View view) {
        // An empty or single-item list returns without moving. Otherwise the item swaps with its
        // lower neighbour; for example, [A,B,C] moved down at position 0 becomes [B,A,C].
        if (this.myLocationArrayList.size() <= 1) return;
        MyLocation customLocation = this.myLocationArrayList.get(position);
        this.myLocationArrayList.remove(position);
        notifyItemChanged(position);

        this.myLocationArrayList.add((position + 1), customLocation);
        notifyItemMoved(position, (position + 1));
        notifyItemChanged(position);
        locationClickListener.onMoveClick(dialog, this.myLocationArrayList);

    }

    //GET COUNT
    @Override
    public int getItemCount() {
        // The row count follows the live list, so it stays in step after moves.
        return myLocationArrayList.size();
    }


    //GET ITEM ITEMVIEWTYPE
    @Override
    public int getItemViewType(int position) {
        // Selection is tested first, then the id, then the position. Position 0 is checked before
        // the last slot, so a one-item list always gets a FIRST variant. For example, with three
        // rows and a selected "Home" at index 2 with id 5, the result is LAYOUT_SELECTED_LAST_ITEM
        // (5).
        if (this.selectedLocationName.equalsIgnoreCase(myLocationArrayList.get(position).getmLocationName())) {
            // Id 1 selects the MY_LOCATION family, the same rows that binding labels with "My
            // Location" or "No Location".
            if (myLocationArrayList.get(position).getmLocationId() == 1) {
                if (position == 0) {
                    Log.e(TAG, "getItemViewType1:" + position);
                    return LAYOUT_MY_LOCATION_SELECTED_FIRST_ITEM;
                } else if (position == myLocationArrayList.size() - 1) {

                    Log.e(TAG, "getItemViewType2:" + position);
                    return LAYOUT_MY_LOCATION_SELECTED_LAST_ITEM;
                } else {

                    Log.e(TAG, "getItemViewType3:" + position);
                    return LAYOUT_MY_LOCATION_SELECTED_ITEM;
                }
            } else {
                if (position == 0) {
                    Log.e(TAG, "getItemViewType4:" + position);
                    return LAYOUT_SELECTED_FIRST_ITEM;
                } else if (position == myLocationArrayList.size() - 1) {

                    Log.e(TAG, "getItemViewType5:" + position);
                    return LAYOUT_SELECTED_LAST_ITEM;
                } else {

                    Log.e(TAG, "getItemViewType6:" + position);
                    return LAYOUT_SELECTED_ITEM;
                }
            }
        } else {
            if (myLocationArrayList.get(position).getmLocationId() == 1) {
                if (position == 0) {
                    Log.e(TAG, "getItemViewType7:" + position);
                    return LAYOUT_MY_LOCATION_FIRST_ITEM;
                } else if (position == myLocationArrayList.size() - 1) {

                    Log.e(TAG, "getItemViewType8:" + position);
                    return LAYOUT_MY_LOCATION_LAST_ITEM;
                } else {

                    Log.e(TAG, "getItemViewType9:" + position);
                    return LAYOUT_MY_LOCATION_ITEM;
                }
            } else {
                if (position == 0) {
                    Log.e(TAG, "getItemViewType10:" + position);
                    return LAYOUT_FIRST_ITEM;
                } else if (position == myLocationArrayList.size() - 1) {

                    Log.e(TAG, "getItemViewType11:" + position);
                    return LAYOUT_LAST_ITEM;
                } else {

                    Log.e(TAG, "getItemViewType12:" + position);
                    // The literal 1 is the unselected middle row of an ordinary location. It
                    // reaches the default branch of onCreateViewHolder, which inflates
                    // location_item.
                    return 1;
                }

            }
        }

    }

    //ON CREATE VIEWHOLDER
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every inflated layout needs views with the ids title, iconEdit, iconDelete, iconMoveUp
        // and iconMoveDown. ViewHolder looks all five up, and onBindViewHolder calls
        // setOnClickListener on each.
        switch (viewType) {
            case LAYOUT_FIRST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "0" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_zero, parent, false);
                break;
            case LAYOUT_SELECTED_FIRST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "2" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_zero_selected, parent, false);
                break;
            case LAYOUT_LAST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "1" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_last, parent, false);
                break;
            case LAYOUT_SELECTED_LAST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "4" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_last_selected, parent, false);
                break;
            case LAYOUT_MY_LOCATION_FIRST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "5" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_zero, parent, false);
                break;
            case LAYOUT_MY_LOCATION_LAST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "7" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_last, parent, false);
                break;
            case LAYOUT_MY_LOCATION_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "6" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item, parent, false);
                break;
            case LAYOUT_MY_LOCATION_SELECTED_FIRST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "8" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_selected_zero, parent, false);
                break;
            case LAYOUT_MY_LOCATION_SELECTED_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "9" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_selected, parent, false);
                break;
            case LAYOUT_MY_LOCATION_SELECTED_LAST_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "10" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_selected_last, parent, false);
                break;
            case LAYOUT_SELECTED_ITEM:
                Log.e(TAG, "onCreateViewHolder:" + "3" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_selected, parent, false);
                break;
            // The default branch catches code 1 and any other value not listed above.
            default:
                Log.e(TAG, "onCreateViewHolder:" + "12" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
                break;

        }
        return new ViewHolder(view);
    }

    //ON BIND VIEWHOLDER
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads below use the holder's absolute adapter position instead of the position
        // parameter, and the click lambdas capture this value.
        int newPosition = holder.getAbsoluteAdapterPosition();
        Log.e(TAG, "onCreateViewHolder:" + "getmLocationId" + myLocationArrayList.get(newPosition).getmLocationId());
        // The view type is recomputed from current data to decide the title format; it matches the
        // type the holder was created for.
        switch (getItemViewType(newPosition)) {
            case LAYOUT_MY_LOCATION_FIRST_ITEM:
            case LAYOUT_MY_LOCATION_ITEM:
            case LAYOUT_MY_LOCATION_LAST_ITEM:
            case LAYOUT_MY_LOCATION_SELECTED_FIRST_ITEM:
            case LAYOUT_MY_LOCATION_SELECTED_ITEM:
            case LAYOUT_MY_LOCATION_SELECTED_LAST_ITEM:
                String location = myLocationArrayList.get(newPosition).getmLocationName();
                // The name is compared to "GPS DISABLED" ignoring case. For example, a name of
                // "Berlin" becomes "My Location \n(Berlin)", with the newline putting the name on
                // a second line.
                if (location.equalsIgnoreCase("GPS DISABLED")) {
                    location = "No Location \n(" + location + ")";
                    ViewHolder.getTitle(holder).setText(location);
                } else {
                    location = "My Location \n(" + location + ")";
                    ViewHolder.getTitle(holder).setText(location);
                }
                break;
            default:
                // Rows without id 1 show the stored name unchanged.
                ViewHolder.getTitle(holder).setText(myLocationArrayList.get(newPosition).getmLocationName());
                break;

        }

        String locationName = myLocationArrayList.get(newPosition).getmLocationName();
        // The selected row's title is set to all caps. Every other branch explicitly turns caps
        // off, because a recycled holder could still carry caps from an earlier binding.
        if (!this.selectedLocationName.isEmpty()) {
            if (this.selectedLocationName.equalsIgnoreCase(locationName)) {
                this.selectedLocationPosition = newPosition;
                ViewHolder.getTitle(holder).setAllCaps(true);
            } else {
                ViewHolder.getTitle(holder).setAllCaps(false);
            }
        } else {
            ViewHolder.getTitle(holder).setAllCaps(false);
        }

        //CLICK LISTENERS
        ViewHolder.getTitle(holder).setOnClickListener(view -> handleTitleClick(newPosition, view));
        // Each handler uses the position captured at this binding. After a move, the notify calls
        // in moveUp and moveDown rebind the affected rows so that they capture fresh positions.
        ViewHolder.getDelete(holder).setOnClickListener(view -> handleDeleteClick(newPosition, view));
        ViewHolder.getEdit(holder).setOnClickListener(view -> handleEditClick(newPosition, view));
        ViewHolder.getMoveUp(holder).setOnClickListener(view -> moveUp(newPosition, view));
        ViewHolder.getMoveDown(holder).setOnClickListener(view -> moveDown(newPosition, view));
    }

    //LOCATION ITEM VIEWHOLDER
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are resolved once per holder and reused on every rebind.
         */
        private final TextView title;
        private final ImageView edit;
        private final ImageView delete;
        private final ImageView moveUp;
        private final ImageView moveDown;

        /**
         * Ids are looked up in the inflated row, so every layout chosen in onCreateViewHolder must
         * provide them.
         */
        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            edit = view.findViewById(R.id.iconEdit);
            delete = view.findViewById(R.id.iconDelete);
            moveDown = view.findViewById(R.id.iconMoveDown);
            moveUp = view.findViewById(R.id.iconMoveUp);
        }

        /**
         * Static accessors let the adapter reach the private views without exposing the fields
         * directly.
         */
        public static ImageView getDelete(ViewHolder holder) {
            return holder.delete;
        }

        public static ImageView getEdit(ViewHolder holder) {
            return holder.edit;
        }

        public static ImageView getMoveDown(ViewHolder holder) {
            return holder.moveDown;
        }

        public static ImageView getMoveUp(ViewHolder holder) {
            return holder.moveUp;
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }
    }
}

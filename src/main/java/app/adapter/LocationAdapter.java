/*
 * Backs a location list inside an AlertDialog, one row per WeatherDetails, titled by getCountry()
 * with select, edit, delete, move-up and move-down controls. getItemViewType picks one of twelve
 * layouts from three facts: whether the row's name equals selectedName ignoring case, whether
 * getRating() is 1, and whether the row is first, last or in between. bindLocation sets the title
 * and attaches five listeners that capture the row's position. Select, edit and delete dismiss the
 * dialog and then report to LocationCallback2. The two move actions reorder the list in place,
 * notify the RecyclerView and pass the dialog and list to onLocationsChanged.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import app.model.WeatherDetails;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter {
    public final AlertDialog dialog;
    /**
     * moveUp and moveDown change this list in place. It is the same list object given to the
     * constructor and later handed to onLocationsChanged.
     */
    public final ArrayList locations;
    /**
     * Codes 6, 7 and 8 are unselected rows with rating 1 at the first, middle and last position.
     */
    public final int myFirstType = 6;
    public final int myLastType = 8;
    public final int myMiddleType = 7;
    /**
     * Must be non-null, because getItemViewType calls equalsIgnoreCase on it without a check.
     */
    public final String selectedName;
    /**
     * Set in bindLocation, and only when a row whose name matches the selected name is bound. It
     * stays -1 until such a row binds.
     */
    public int selectedPosition = -1;
    /**
     * Holds the last position that getItemViewType found matching selectedName. It stays -1 until
     * such a row is classified.
     */
    public int matchedPosition = -1;
    /**
     * Codes 0 and 2 are unselected first and last rows, and 1, written as a literal, is the
     * unselected middle row. Codes 3, 4 and 5 are selected middle, first and last rows, and 9, 10
     * and 11 are selected rows with rating 1.
     */
    public final int firstItemType = 0;
    public final int lastItemType = 2;
    public final int middleSelectedType = 3;
    public final int firstSelectedType = 4;
    public final int lastSelectedType = 5;
    public final int myFirstSelectedType = 9;
    public final int myMiddleSelectedType = 10;
    public final int myLastSelectedType = 11;
    /**
     * Receives each row action together with the id or position it needs.
     */
    public final LocationCallback2 callback;

    public LocationAdapter(AlertDialog dialog, ArrayList locations, String selectedStr, LocationCallback2 locationCallback) {
        this.dialog = dialog;
        this.locations = locations;
        this.selectedName = selectedStr;
        this.callback = locationCallback;
    }

    /**
     * Static entry points used by the per-row click listeners. Each one forwards the captured
     * position to the matching instance method.
     */
    public static void moveUpClick(LocationAdapter adapter, int position, View view) {
        adapter.moveUp(position, view);
    }

    public static void moveDownClick(LocationAdapter adapter, int position, View view) {
        adapter.moveDown(position, view);
    }

    public static void deleteClick(LocationAdapter adapter, int position, View view) {
        adapter.deleteLocation(position, view);
    }

    public static void selectClick(LocationAdapter adapter, int position, View view) {
        adapter.selectLocation(position, view);
    }

    public static void editClick(LocationAdapter adapter, int position, View view) {
        adapter.editLocation(position, view);
    }

    /**
     * The list is not changed here. After the dialog closes, the callback receives only the
     * position.
     */
    private void deleteLocation(int position, View clickedView) {
        this.dialog.dismiss();
        this.callback.onLocationDeleted(position);
    }

    public final void selectLocation(int position, View clickedView) {
        this.dialog.dismiss();
        // The id passed on is the row's getRating() value.
        this.callback.onLocationSelected(((WeatherDetails) this.locations.get(position)).getRating());
    }

    public final void editLocation(int position, View clickedView) {
        boolean selected;
        this.dialog.dismiss();
        // "Selected" comes from comparing this row's name with the selected name, as bind does.
        if (!this.selectedName.isEmpty() && this.selectedName.equalsIgnoreCase(((WeatherDetails) this.locations.get(position)).getCountry())) {
            selected = true;
        } else {
            selected = false;
        }
        // An empty selectedName never yields true here, whereas getItemViewType would match it
        // against an empty name.
        this.callback.onLocationEdited(((WeatherDetails) this.locations.get(position)).getRating(), ((WeatherDetails) this.locations.get(position)).getCountry(), selected);
    }

    /**
     * Requires position >= 1, because at 0 the insert index is -1 and ArrayList.add throws
     * IndexOutOfBoundsException. Moving row 2 of [A, B, C] removes C to leave [A, B], then
     * reinserts it at 1 to give [A, C, B].
     */
    public final void moveUp(int position, View clickedView) {
        WeatherDetails item = (WeatherDetails) this.locations.get(position);
        this.locations.remove(position);
        notifyItemChanged(position);
        this.locations.add(position - 1, item);
        notifyItemMoved(position, position - 1);
        // Rebinds the row now at position, the one that moved down, so its first/last layout and
        // its captured position are recomputed.
        notifyItemChanged(position);
        this.callback.onLocationsChanged(this.dialog, this.locations);
    }

    public final void moveDown(int position, View clickedView) {
        // The size check only skips one-row lists, so the last row must not be moved. For [A, B]
        // at position 1, removal leaves size 1 and add at index 2 throws
        // IndexOutOfBoundsException.
        if (this.locations.size() > 1) {
            WeatherDetails item = (WeatherDetails) this.locations.get(position);
            this.locations.remove(position);
            notifyItemChanged(position);
            this.locations.add(position + 1, item);
            notifyItemMoved(position, position + 1);
            notifyItemChanged(position);
            this.callback.onLocationsChanged(this.dialog, this.locations);
        }
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is no empty check here, so an empty selectedName also matches an empty name. Each
        // match records its position in matchedPosition.
        if (this.selectedName.equalsIgnoreCase(((WeatherDetails) this.locations.get(position)).getCountry())) {
            this.matchedPosition = position;
            int rating = ((WeatherDetails) this.locations.get(position)).getRating();
            int viewType;
            // Position 0 is tested before the last index, so a one-row list always takes the
            // first-row code, which is 9 here.
            if (rating == 1) {
                if (position == 0) {
                    viewType = 9;
                    Log.e("LocationAdapter1", "getItemViewType1:" + position);
                } else if (position == this.locations.size() - 1) {
                    viewType = 11;
                    Log.e("LocationAdapter1", "getItemViewType2:" + position);
                } else {
                    viewType = 10;
                    Log.e("LocationAdapter1", "getItemViewType3:" + position);
                }
            } else if (position == 0) {
                // Matched rows without rating 1 use 4, 5 or 3, in the same first, last, middle
                // order.
                viewType = this.firstSelectedType;
                Log.e("LocationAdapter1", "getItemViewType4:" + position);
            } else if (position == this.locations.size() - 1) {
                viewType = this.lastSelectedType;
                Log.e("LocationAdapter1", "getItemViewType5:" + position);
            } else {
                viewType = this.middleSelectedType;
                Log.e("LocationAdapter1", "getItemViewType6:" + position);
            }
            return viewType;
        }
        // For unmatched rows, rating 1 gives 6, 8 or 7 and any other rating gives 0, 2 or 1. For
        // example, three unmatched rows rated 5, 1 and 5 get codes 0, 7 and 2.
        int rating = ((WeatherDetails) this.locations.get(position)).getRating();
        int viewType;
        if (rating == 1) {
            if (position == 0) {
                viewType = this.myFirstType;
                Log.e("LocationAdapter1", "getItemViewType7:" + position);
            } else if (position == this.locations.size() - 1) {
                viewType = this.myLastType;
                Log.e("LocationAdapter1", "getItemViewType8:" + position);
            } else {
                viewType = this.myMiddleType;
                Log.e("LocationAdapter1", "getItemViewType9:" + position);
            }
        } else if (position == 0) {
            viewType = this.firstItemType;
            Log.e("LocationAdapter1", "getItemViewType10:" + position);
        } else if (position == this.locations.size() - 1) {
            viewType = this.lastItemType;
            Log.e("LocationAdapter1", "getItemViewType11:" + position);
        } else {
            viewType = 1;
            Log.e("LocationAdapter1", "getItemViewType12:" + position);
        }
        return viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each code gets its own layout. Code 1, and any code not listed, falls through to
        // location_item.
        switch (viewType) {
            case 0:
                Log.e("LocationAdapter1", "onCreateViewHolder:0" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_zero, parent, false);
                break;
            case 2:
                Log.e("LocationAdapter1", "onCreateViewHolder:1" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_last, parent, false);
                break;
            case 3:
                Log.e("LocationAdapter1", "onCreateViewHolder:3" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_selected, parent, false);
                break;
            case 4:
                Log.e("LocationAdapter1", "onCreateViewHolder:2" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_zero_selected, parent, false);
                break;
            case 5:
                Log.e("LocationAdapter1", "onCreateViewHolder:4" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_last_selected, parent, false);
                break;
            case 6:
                Log.e("LocationAdapter1", "onCreateViewHolder:5" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_zero, parent, false);
                break;
            case 7:
                Log.e("LocationAdapter1", "onCreateViewHolder:6" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item, parent, false);
                break;
            case 8:
                Log.e("LocationAdapter1", "onCreateViewHolder:7" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_last, parent, false);
                break;
            case 9:
                Log.e("LocationAdapter1", "onCreateViewHolder:8" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_selected_zero, parent, false);
                break;
            case 10:
                Log.e("LocationAdapter1", "onCreateViewHolder:9" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_selected, parent, false);
                break;
            case 11:
                Log.e("LocationAdapter1", "onCreateViewHolder:10" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_my_item_selected_last, parent, false);
                break;
            default:
                Log.e("LocationAdapter1", "onCreateViewHolder:12" + viewType);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
                break;
        }
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLocation((LocationViewHolder) holder, position);
    }

    public void bindLocation(LocationViewHolder holder, int position) {
        // Every lookup below uses the holder's absolute position, and the listeners capture this
        // same value.
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        Log.e("LocationAdapter1", "onCreateViewHolder:getmLocationId" + ((WeatherDetails) this.locations.get(adapterPosition)).getRating());
        // The type is recomputed here rather than read from the holder, which also updates
        // matchedPosition again.
        switch (getItemViewType(adapterPosition)) {
            // view types 6-11 are the entries for the device's own location
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11: {
                String name = ((WeatherDetails) this.locations.get(adapterPosition)).getCountry();
                // A rating-1 row named "GPS DISABLED", in any case, is labelled No Location. Other
                // names are wrapped, so a row named X reads "My Location" above "(X)".
                if (name.equalsIgnoreCase("GPS DISABLED")) {
                    String label = "No Location \n(" + name + ")";
                    LocationViewHolder.getTitle(holder).setText(label);
                    break;
                }
                String label = "My Location \n(" + name + ")";
                LocationViewHolder.getTitle(holder).setText(label);
                break;
            }
            default:
                LocationViewHolder.getTitle(holder).setText(((WeatherDetails) this.locations.get(adapterPosition)).getCountry());
                break;
        }
        String name = ((WeatherDetails) this.locations.get(adapterPosition)).getCountry();
        // Selection styling needs a non-empty selectedName. A match also updates selectedPosition
        // and shows the title in all caps.
        if (!this.selectedName.isEmpty() && this.selectedName.equalsIgnoreCase(name)) {
            this.selectedPosition = adapterPosition;
            LocationViewHolder.getTitle(holder).setAllCaps(true);
        } else {
            LocationViewHolder.getTitle(holder).setAllCaps(false);
        }
        // New listeners are made on each bind, so a row's actions use the position from its most
        // recent bind.
        LocationViewHolder.getTitle(holder).setOnClickListener(new SelectClickListener(this, adapterPosition));
        LocationViewHolder.getDeleteIcon(holder).setOnClickListener(new DeleteClickListener(this, adapterPosition));
        LocationViewHolder.getEditIcon(holder).setOnClickListener(new EditClickListener(this, adapterPosition));
        LocationViewHolder.getMoveUpIcon(holder).setOnClickListener(new MoveUpClickListener(this, adapterPosition));
        LocationViewHolder.getMoveDownIcon(holder).setOnClickListener(new MoveDownListener(this, adapterPosition));
    }

    /**
     * Every method except onLocationsChanged is called only after the dialog has been dismissed.
     */
    public interface LocationCallback2 {
        void onLocationsChanged(AlertDialog dialog, ArrayList locations);

        void onLocationDeleted(int position);

        void onLocationEdited(int locationId, String name, boolean selected);

        void onLocationSelected(int locationId);
    }

    /**
     * Every row layout must contain the title id and the four icon ids. If
     * one is missing, findViewById returns null for that field.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView editIcon;
        public final ImageView deleteIcon;
        public final ImageView moveDownIcon;
        public final ImageView moveUpIcon;

        /**
         * Each view is looked up once per holder, and the static getters return these fields
         * unchanged.
         */
        public LocationViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.editIcon = (ImageView) itemView.findViewById(R.id.iconEdit);
            this.deleteIcon = (ImageView) itemView.findViewById(R.id.iconDelete);
            this.moveDownIcon = (ImageView) itemView.findViewById(R.id.iconMoveDown);
            this.moveUpIcon = (ImageView) itemView.findViewById(R.id.iconMoveUp);
        }

        public static ImageView getDeleteIcon(LocationViewHolder holder) {
            return holder.deleteIcon;
        }

        public static ImageView getEditIcon(LocationViewHolder holder) {
            return holder.editIcon;
        }

        public static ImageView getMoveDownIcon(LocationViewHolder holder) {
            return holder.moveDownIcon;
        }

        public static ImageView getMoveUpIcon(LocationViewHolder holder) {
            return holder.moveUpIcon;
        }

        public static TextView getTitle(LocationViewHolder holder) {
            return holder.title;
        }
    }
}

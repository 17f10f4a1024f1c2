/*
 * Click listener that holds one AlertDialog and passes it, with the clicked view, to the map
 * fragment's static cancelDialogClick.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

public final class GpsToolMapClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public GpsToolMapClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      GpsPhotoToolMapFragment.cancelDialogClick(this.dialog, view);
   }
}

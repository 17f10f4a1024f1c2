/*
 * Runnable that captures a fragment and an AlertDialog and, when run, passes both to the
 * fragment's static invokeCancelLoadingDialog. This lets the call be posted for later execution.
 */
package app.fragments.listeners;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PhotoSpotsDismissRunnable implements Runnable {
   public final PhotoSpotsPickLocationFragment fragment;
   public final AlertDialog dialog;

   public PhotoSpotsDismissRunnable(PhotoSpotsPickLocationFragment fragment, AlertDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      PhotoSpotsPickLocationFragment.invokeCancelLoadingDialog(this.fragment, this.dialog);
   }
}

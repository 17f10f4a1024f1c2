/*
 * Runnable that captures a fragment and an AlertDialog at construction and, when run, passes both
 * to the fragment's static invokeWaitForProgressThenDismiss.
 */
package app.fragments.listeners;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PhotoSpotsPickRunnable implements Runnable {
   public final PhotoSpotsPickLocationFragment fragment;
   public final AlertDialog dialog;

   public PhotoSpotsPickRunnable(PhotoSpotsPickLocationFragment fragment, AlertDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      PhotoSpotsPickLocationFragment.invokeWaitForProgressThenDismiss(this.fragment, this.dialog);
   }
}

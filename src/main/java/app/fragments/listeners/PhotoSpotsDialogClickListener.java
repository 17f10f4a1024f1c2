/*
 * Dialog button listener that forwards the dialog and the pressed button's which value, with the
 * captured fragment, to the fragment's static invokeConfirmSelectedLocation.
 */
package app.fragments.listeners;

import android.content.DialogInterface;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PhotoSpotsDialogClickListener implements DialogInterface.OnClickListener {
   public final PhotoSpotsPickLocationFragment fragment;

   public PhotoSpotsDialogClickListener(PhotoSpotsPickLocationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PhotoSpotsPickLocationFragment.invokeConfirmSelectedLocation(this.fragment, dialog, which);
   }
}

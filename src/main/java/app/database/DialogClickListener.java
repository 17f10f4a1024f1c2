/*
 * Dialog button listener that keeps a Context and forwards it, the dialog and the pressed button
 * index to DialogUtils.dispatchUpgrade.
 */
package app.database;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public DialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        DialogUtils.dispatchUpgrade(context,dialog,which);
    }
}

/*
 * Button handler that closes the dialog and finishes the owner's activity only when the owner's
 * needExit flag is set.
 */
package app.net.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final AlertDialogRunnable owner;

    ExitClickListener(AlertDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (owner.needExit) {
            owner.context.finish();
        }
    }
}

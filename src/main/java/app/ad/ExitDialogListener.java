/*
 * Dialog button handler that dismisses the dialog and then finishes the activity, so the dialog
 * isn't left attached to a finishing window.
 */
package app.ad;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

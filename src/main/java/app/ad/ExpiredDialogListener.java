/*
 * Button handler that swaps the current dialog for the registration dialog, passing on the title
 * and message it was built with.
 */
package app.ad;

import android.app.Activity;
import android.content.DialogInterface;

class ExpiredDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String title;
    final String message;

    ExpiredDialogListener(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the two dialogs from stacking.
        dialog.dismiss();
        RegisterDialog.showRegister(activity, title, message);
    }
}

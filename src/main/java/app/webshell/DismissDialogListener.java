/*
 * Dialog button handler whose click just dismisses the dialog it came from, whichever button was
 * pressed.
 */
package app.webshell;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DismissDialogListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses its dialog and holds no activity.
 */
package app.webshell;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

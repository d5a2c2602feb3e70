/*
 * Closes the prompt first, then asks the system for the main activity's permission list. The
 * result comes back to that activity under PERMISSION_REQUEST_CODE.
 */
package app.webshell;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    PermissionRequestListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        ActivityCompat.requestPermissions(mainActivity, MainActivity.permissions, MainActivity.PERMISSION_REQUEST_CODE);
    }
}

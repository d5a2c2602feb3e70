/*
 * When a dialog is cancelled, for example by the back key or an outside touch, calls
 * MainActivity.releaseUplaod.
 */
package app.webshell;

import android.content.DialogInterface;

class ImageChooserCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    ImageChooserCancelListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        mainActivity.releaseUplaod();
    }
}

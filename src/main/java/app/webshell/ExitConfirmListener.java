/*
 * Dialog button handler that finishes MainActivity when pressed, whatever button index it is
 * given.
 */
package app.webshell;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}

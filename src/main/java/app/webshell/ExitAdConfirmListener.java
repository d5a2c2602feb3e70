/*
 * Dialog button handler that finishes MainActivity, whatever button index it is given.
 */
package app.webshell;

import android.content.DialogInterface;

class ExitAdConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitAdConfirmListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}

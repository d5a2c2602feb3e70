/*
 * Dialog button handler that only dismisses its dialog and leaves MainActivity running, unlike the
 * exit listeners that finish it.
 */
package app.webshell;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitCancelListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

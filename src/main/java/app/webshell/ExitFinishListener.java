/*
 * Dialog button handler that finishes MainActivity, whichever button index it receives.
 */
package app.webshell;

import android.content.DialogInterface;

class ExitFinishListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitFinishListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}

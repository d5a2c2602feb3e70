/*
 * Closes the main activity through finish, whichever button fired.
 */
package app.webshell;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    FinishActivityListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();

    }
}

/*
 * Finishes the main activity when either dialog button is clicked, whatever index is passed.
 */
package app.webshell;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}

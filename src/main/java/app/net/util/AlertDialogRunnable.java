/*
 * Builds and shows an alert on the given activity with the tips text as its message and one
 * positive button handled by an ExitClickListener. The listener receives this runnable, so it can
 * read context and needExit.
 */
package app.net.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.webshell.R;

class AlertDialogRunnable implements Runnable {
    final Activity context;
    final String tips;
    /**
     * Not read in run(); it travels to ExitClickListener through this instance.
     */
    final boolean needExit;

    AlertDialogRunnable(Activity activity, String tips, boolean needExit) {
        this.context = activity;
        this.tips = tips;
        this.needExit = needExit;
    }

    @Override
    public void run() {
        AlertDialog dialog = new AlertDialog.Builder(this.context).setTitle(this.context.getString(R.string.gjbggiajeal)).setMessage(this.tips).setCancelable(false).setPositiveButton(this.context.getString(R.string.djdbdeegedg), new ExitClickListener(this)).create();
        // Cancelable is turned off on both the builder and the built dialog, so back presses and
        // outside taps cannot dismiss it and the positive button is the way out.
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
    }
}

/*
 * Shows tips as a long toast on the activity; as a Runnable it can be posted to the UI thread,
 * where toasts are shown.
 */
package app.net.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity context;
    final String tips;

    ToastRunnable(Activity activity, String tips) {
        this.context = activity;
        this.tips = tips;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, this.tips, Toast.LENGTH_LONG).show();
    }
}

package app.net.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity context;
    final String tips;

    ToastRunnable(Activity activity, String str) {
        this.context = activity;
        this.tips = str;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, this.tips, Toast.LENGTH_LONG).show();
    }
}

package app.net.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.webshell.R;

class AlertDialogRunnable implements Runnable {
    final Activity context;
    final String tips;
    final boolean needExit;

    AlertDialogRunnable(Activity activity, String str, boolean z) {
        this.context = activity;
        this.tips = str;
        this.needExit = z;
    }

    @Override
    public void run() {
        AlertDialog create = new AlertDialog.Builder(this.context).setTitle(this.context.getString(R.string.gjbggiajeal)).setMessage(this.tips).setCancelable(false).setPositiveButton(this.context.getString(R.string.djdbdeegedg), new ExitClickListener(this)).create();
        create.setCancelable(false);
        create.setInverseBackgroundForced(false);
        create.show();
    }
}

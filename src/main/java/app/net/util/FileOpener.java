/*
 * Runnable posted to the UI thread once a download finishes; it asks whether to open the file,
 * showing its name, and its buttons hand off to OpenFileListener or DismissClickListener with this
 * object.
 */
package app.net.util;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.File;

import app.webshell.R;

public class FileOpener implements Runnable {
    final Activity context;
    final File tempFile;

    public FileOpener(Activity context, File tempFile) {
        this.context = context;
        this.tempFile = tempFile;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.gjbggiajeal))
                .setMessage(tempFile.getName())
                .setPositiveButton(context.getString(R.string.djdbdeegedg), new OpenFileListener(this))
                .setNegativeButton(context.getString(R.string.fcieeeceeje), new DismissClickListener(this))
                .show();
    }
}

/*
 * Writes decoded base64 data to a file in the app's external Downloads folder and shows the
 * resulting path in a toast.
 */
package app.browser;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.ad.AppUtils;
import app.net.util.FileUtils;

class SaveImageTask implements Runnable {
    final Context context;
    final String fileName;
    final String base64Data;

    SaveImageTask(Context context, String fileName, String base64Data) {
        this.context = context;
        this.fileName = fileName;
        this.base64Data = base64Data;
    }

    @Override
    public void run() {
        // e.g. fileName "123.png" becomes the app's external files directory plus
        // Download/123.png.
        String path = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).getPath();
        FileUtils.DecodeFile(base64Data, path);
        AppUtils.showToast(context, path);
    }
}

/*
 * Fetches a version file once per process, or on every call if asked, and compares its versionCode
 * with the installed one; when newer, an update dialog appears. Accepting downloads the file into
 * the app's external files directory behind a progress dialog updated per chunk. Results from the
 * background request reach the UI through runOnUiThread.
 */
package app.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.Properties;

import app.net.util.HttpCallback;
import app.net.util.HttpManager;
import app.net.util.HttpResponse;
import app.net.util.ProgressReporter;
import app.webshell.R;

// The update server answers a properties text: versionCode, url, mustUpdate
public class UpdateChecker implements HttpCallback, ProgressReporter, DialogInterface.OnClickListener {
    /**
     * Set before the request is sent, so a failed check still counts and is not repeated unless
     * everyTime is true.
     */
    private static boolean checked;
    final Activity activity;
    /**
     * Filled from the version file before the dialog appears and read later by the button
     * handlers.
     */
    String fileUrl;
    String mustUpdate;
    AlertDialog progressDialog;

    UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static void show(Activity activity, String url, boolean everyTime) {
        if (checked && !everyTime) {
            return;
        }
        checked = true;
        new HttpManager().get(url, null, null, new UpdateChecker(activity));
    }

    @Override
    public void onSeccess(HttpResponse response) {
        Properties version = new Properties();
        try {
            version.load(response.inputStream);
            response.inputStream.close();
            long current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
            // A missing versionCode reads as 0 and never triggers; e.g. server 12 with 11
            // installed shows the dialog, 11 returns quietly, and a non-number lands in the catch.
            if (Long.parseLong(version.getProperty("versionCode", "0")) <= current) {
                return;
            }
        } catch (Exception e) {
            onError(response);
            return;
        }
        fileUrl = version.getProperty("url");
        mustUpdate = version.getProperty("mustUpdate", "");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.gjbggiajeal))
                        .setMessage(fileUrl)
                        .setCancelable(false)
                        .setPositiveButton(activity.getString(R.string.djdbdeegedg), UpdateChecker.this)
                        .setNegativeButton(activity.getString(R.string.fcieeeceeje), new ForceUpdateClickListener(UpdateChecker.this, mustUpdate))
                        .setOnKeyListener(new SearchKeyListener(UpdateChecker.this))
                        .create();
                dialog.show();
            }
        });
    }

    @Override
    public void onError(HttpResponse response) {
        // Prefers the exception text; without one it shows the status, e.g. "HTTP 200" when the
        // version body failed to parse.
        activity.runOnUiThread(new ToastRunnable(activity, response.exception != null ? response.exception.toString() : "HTTP " + response.code));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress dialog exists before the download starts, so onProgress always has it; the
        // file keeps the URL's last path segment, e.g. app-2.apk.
        progressDialog = new AlertDialog.Builder(activity).setTitle(fileUrl).setMessage("0%").setCancelable(false).show();
        File file = new File(activity.getExternalFilesDir(null), android.net.Uri.parse(fileUrl).getLastPathSegment());
        new HttpManager().download(activity, fileUrl, file, this);
    }

    @Override
    public void onProgress(float percent, long total) {
        // percent is truncated, e.g. 57.8 shows 57%, and the dialog closes once 100 is reached.
        progressDialog.setMessage((int) percent + "%");
        if (percent >= 100) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Builds query URLs and runs GET requests and file downloads on a pool owned by each HttpManager
 * instance; downloads report progress, errors and completion on the activity's UI thread.
 */
package app.net.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import app.ad.SingleThreadPool;

public class HttpManager {
    private final SingleThreadPool pool = new SingleThreadPool(1, 1, 0);

    public String getUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return sb.substring(0, sb.length() - 1);
    }

    public void get(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        pool.execute(new HttpRequestTask(this, url, params, headers, callback));
    }

    public void download(Activity activity, String url, File file, ProgressReporter reporter) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = new HttpClient().getData(url, null);
                // If the request failed, inputStream is null and the first read throws, which
                // lands in the catch below and shows the error dialog; the try closes both
                // streams.
                try (InputStream in = response.inputStream; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        // A progress update is posted for every chunk of up to 8192 bytes,
                        // carrying the running total and the reported length.
                        activity.runOnUiThread(new ProgressRunnable(reporter, sum, response.contentLength));
                    }
                } catch (Exception e) {
                    activity.runOnUiThread(new AlertDialogRunnable(activity, String.valueOf(e), false));
                    return;
                }
                // Posted only after the streams are closed, so the file is complete when the open
                // dialog appears.
                activity.runOnUiThread(new FileOpener(activity, file));
            }
        });
    }
}

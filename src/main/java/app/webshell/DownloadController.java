/*
 * Receives the web view's download requests and runs a DownloadCheckRunnable for each one on its
 * SingleThreadPool, off the calling thread.
 */
package app.webshell;

import app.ad.SingleThreadPool;

import com.tencent.smtt.sdk.DownloadListener;

class DownloadController implements DownloadListener {
    final MainActivity activity;
    final SingleThreadPool pool = new SingleThreadPool(1, 1, 0);

    DownloadController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        pool.execute(new DownloadCheckRunnable(this, url));
    }
}

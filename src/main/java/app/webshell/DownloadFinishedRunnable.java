/*
 * Hides MainActivity's download panel, which it reaches through the check runnable's controller;
 * as a Runnable it can be posted to the UI thread.
 */
package app.webshell;

import android.view.View;

class DownloadFinishedRunnable implements Runnable {
    final DownloadCheckRunnable check;

    DownloadFinishedRunnable(DownloadCheckRunnable c) {
        check = c;
    }

    @Override
    public void run() {
        check.controller.activity.downloadLayout.setVisibility(View.GONE);
    }
}

/*
 * Pauses every FileDownloader task, not only this screen's, then enables add and disables pause,
 * the same button state that an error leaves.
 */
package app.webshell;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PauseDownloadListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadAddButton.setEnabled(true);
        mainActivity.downloadPauseButton.setEnabled(false);
    }
}

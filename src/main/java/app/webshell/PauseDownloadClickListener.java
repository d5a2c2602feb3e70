/*
 * Pauses every FileDownloader task, then enables the add button, disables the pause button and
 * hides the download panel.
 */
package app.webshell;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PauseDownloadClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {

        mainActivity.downloadAddButton.setEnabled(true);
        mainActivity.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();

        mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}

/*
 * Starts one file download when its view is clicked and mirrors that download's progress into
 * MainActivity. onClick works out a local name and a path in the app's external Downloads folder,
 * tries to record the download through DownloadDao, swaps the add and pause buttons, and hands the
 * URL to FileDownloader with this object as its listener. FileDownloader then calls progress,
 * paused, completed or error. Each of these goes through show, which updates the info label and,
 * when the record was made, the stored status and size.
 */
package app.webshell;

import android.os.Environment;
import android.view.View;

import app.ad.AppUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import download.database.DownloadDao;
import download.database.DownloadInfo;

import java.io.File;

class DownloadAddClickListener extends FileDownloadListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String url;
    /**
     * Stays null until the first click, and stays null if the DAO constructor throws; show checks
     * it before any database update.
     */
    DownloadDao dao;

    DownloadAddClickListener(MainActivity m, String u) {
        mainActivity = m;
        url = u;
    }

    @Override
    public void onClick(View view) {
        String name = AppUtils.getLocalName(url);
        String path = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name).getPath();
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setName(name);
        info.setPath(path);
        try {
            dao = new DownloadDao(mainActivity);
            dao.insert(info);
        } catch (Exception e) {
            // no record when its database can't be opened (its name is empty)
        }
        // Add is disabled before the task starts; error here and PauseDownloadListener turn it
        // back on.
        mainActivity.downloadAddButton.setEnabled(false);
        mainActivity.downloadPauseButton.setEnabled(true);
        FileDownloader.getImpl().create(url).setPath(path).setListener(this).start();
    }

    private void show(BaseDownloadTask task, String text, String size) {
        mainActivity.downloadInfoLabel.setText(text);
        if (dao != null) {
            dao.updateStatus(url, String.valueOf(task.getStatus()));
            dao.updateSize(url, size, task.getTargetFilePath());
        }
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The label reads bytes so far over the total, e.g. 32768/65536 halfway through a 64 KiB
        // file, and the total is stored as the size.
        show(task, soFarBytes + "/" + totalBytes, String.valueOf(totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // On completion the label shows the saved file's path instead of a byte count.
        show(task, task.getTargetFilePath(), String.valueOf(task.getSmallFileTotalBytes()));
        mainActivity.downloadPauseButton.setEnabled(false);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(task, soFarBytes + "/" + totalBytes, String.valueOf(totalBytes));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // No size is stored on error; String.valueOf turns a null message into the text "null"
        // rather than failing.
        show(task, String.valueOf(e.getMessage()), null);
        mainActivity.downloadAddButton.setEnabled(true);
        mainActivity.downloadPauseButton.setEnabled(false);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}

/*
 * Asks the user to confirm a download of addressForOtherApp, choosing the prompt by network state.
 * Permission must be granted first. On Wi-Fi the message names the file; on another connection a
 * fixed warning is shown; with no network nothing happens. The buttons pass this task to listeners
 * that either start the download or dismiss the dialog.
 */
package app.webshell;

import android.content.Context;

import app.ad.AppUtils;
import app.ad.NetworkState;

class DownloadPromptTask implements Runnable {
    final MainActivity mainActivity;
    final Context context;
    final String addressForOtherApp;

    DownloadPromptTask(MainActivity m, Context c, String a) {
        mainActivity = m;
        context = c;
        addressForOtherApp = a;

    }

    @Override
    public void run() {

        // If the main activity's permission check fails, the task stops without showing any
        // prompt.
        if (!mainActivity.checkPermission()) {
            return;
        }

        if (NetworkState.isWifiAvailable(context)) {
            // AppUtils.getLocalName turns the address into a file name, which is put into the
            // format string of the message.
            String fileName = AppUtils.getLocalName(addressForOtherApp);
            MessageDialog promptDialog = new MessageDialog(context,true);
            promptDialog.setTitleEx(mainActivity.getString(R.string.gebcfcbjefb));
            promptDialog.setCancelable(false);
            promptDialog.setMessageEx(String
                            .format(context.getString(R.string.feacaiadeei), fileName))
                    .setPositiveButton(context.getString(R.string.djdbdeegedg), new ConfirmDownloadListener(this)).setNegativeButton(context.getString(R.string.fcieeeceeje), new DismissClickListener(this))
                    .show();

        } else {
            // 非WiFi但有网络连接时
            if (NetworkState.isNetworkAvailable(context)) {
                // Failures while building or showing this dialog are caught and ignored, so in
                // that case no prompt appears.
                try {

                    MessageDialog downloadDialog = new MessageDialog(context,true);
                    downloadDialog.setCancelable(false);
                    downloadDialog.setTitleEx(R.string.gjbggiajeal);
                    downloadDialog.setMessageEx(R.string.iabbdefceec)
                            .setPositiveButton((context.getString(R.string.djdbdeegedg)),
                                    new StartDownloadListener(this))
                            .setNegativeButton((context.getString(R.string.fcieeeceeje)),
                                    new CancelDownloadListener(this))
                            .show();
                } catch (Exception e) {

                }
            }
        }
    }
}

/*
 * Handles the positive button of the Wi-Fi download prompt. It starts downloading the task's
 * address with the task's context, then closes the dialog.
 */
package app.webshell;

import android.content.DialogInterface;

import app.ad.AppUtils;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final DownloadPromptTask promptTask;

    ConfirmDownloadListener(DownloadPromptTask promptTask){
        this.promptTask = promptTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        AppUtils.startDownload(promptTask.addressForOtherApp, promptTask.context);

        dialogInterface.dismiss();
    }
}

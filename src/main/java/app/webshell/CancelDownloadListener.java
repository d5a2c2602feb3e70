/*
 * Handles the negative button of the mobile-data download prompt; it only closes the dialog, so
 * nothing is downloaded.
 */
package app.webshell;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {

    final DownloadPromptTask promptTask;

    CancelDownloadListener(DownloadPromptTask promptTask) {
        this.promptTask = promptTask;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

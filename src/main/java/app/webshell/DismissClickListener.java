/*
 * Handles the negative button of the Wi-Fi download prompt. It only dismisses the dialog, so no
 * download starts.
 */
package app.webshell;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final DownloadPromptTask promptTask;

    DismissClickListener(DownloadPromptTask promptTask) {
        this.promptTask = promptTask;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

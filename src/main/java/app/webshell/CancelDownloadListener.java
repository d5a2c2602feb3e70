package app.webshell;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {

    final DownloadPromptTask p;

    CancelDownloadListener(DownloadPromptTask t) {
        p = t;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

package app.webshell;

import android.content.DialogInterface;

import app.ad.AppUtils;

class StartDownloadListener implements DialogInterface.OnClickListener {
    final DownloadPromptTask p;

    StartDownloadListener(DownloadPromptTask t) {
        p = t;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        AppUtils.startDownload(p.addressForOtherApp, p.context);

        dialogInterface.dismiss();
    }
}

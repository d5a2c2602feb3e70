/*
 * Handles the choice made in the dialog after a long press on an image.
 */
package app.ad;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

import app.browser.WebPageController;

class SaveChoiceListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener owner;
    final WebView.HitTestResult result;

    SaveChoiceListener(ImageLongClickListener owner, WebView.HitTestResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Choice 3 only closes the dialog; every other choice saves the image.
        if (which == 3) {
            return;
        }
        String url = result.getExtra();
        // For "data:image/png;base64,iVBOR" the text after the first comma is written to a file
        // named by the current milliseconds plus .png; other URLs go to the downloader.
        if (url.startsWith("data:")) {
            WebPageController.base64ToFile(owner.context, url.substring(url.indexOf(',') + 1),
                    System.currentTimeMillis() + ".png");
        } else {
            AppUtils.startDownload(url, owner.context);
        }
    }
}

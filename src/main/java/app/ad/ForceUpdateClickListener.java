/*
 * Dialog click handler that ends the whole process with System.exit(0) when mustUpdate equals a
 * decoded marker string, and does nothing otherwise.
 */
package app.ad;

import android.content.DialogInterface;

import app.webshell.StringDecoder;

class ForceUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;
    final String mustUpdate;

    ForceUpdateClickListener(
            UpdateChecker updateChecker,
            String mustUpdate
    ) {
        this.updateChecker = updateChecker;
        this.mustUpdate = mustUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (mustUpdate.equals(StringDecoder.decodeString(""))) {
            System.exit(0); // 强制更新
        }
    }
}

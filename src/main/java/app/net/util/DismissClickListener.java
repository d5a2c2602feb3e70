/*
 * Dialog button handler that only dismisses the dialog it was clicked in, built with a FileOpener
 * like OpenFileListener.
 */
package app.net.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FileOpener owner;

    DismissClickListener(FileOpener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button handler that dismisses the dialog and asks the system to open FileOpener's
 * tempFile in another app, choosing the URI form by Android version. If no app can handle it, the
 * error is shown as a toast.
 */
package app.net.util;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.ad.AppUtils;
import app.webshell.StringDecoder;

class OpenFileListener implements DialogInterface.OnClickListener {
    final FileOpener owner;

    OpenFileListener(FileOpener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        try {
            Intent intent = new Intent(StringDecoder.decodeString(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(owner.context, owner.context.getPackageName() + StringDecoder.decodeString(""), owner.tempFile);
                // setFlags replaces any earlier flags; the read grant is then added so the
                // receiving app can open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, AppUtils.getMimeType(owner.tempFile));
            } else {
                // Before API 24 a plain file URI can be passed directly.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(owner.tempFile), AppUtils.getMimeType(owner.tempFile));
            }
            owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(owner.context, e.toString());
        }
    }
}

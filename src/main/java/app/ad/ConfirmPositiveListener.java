/*
 * Positive-button handler that closes its dialog and then opens the stored URL with the stored
 * context.
 */
package app.ad;

import android.content.Context;
import android.content.DialogInterface;

class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    ConfirmPositiveListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.openUrl(context, url);
    }
}

/*
 * Shows a two-button alert with the given message. The negative button goes to
 * ExitDialogClickListener with the isCancel flag, and the positive button goes to
 * ConfirmPositiveListener with the url and context.
 */
package app.ad;

import android.app.AlertDialog;
import android.content.Context;

import app.webshell.R;

public class ConfirmDialog {

    public static void show(Context ctx, String msg, String url, boolean isCancel) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.gjbggiajeal))
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(ctx.getString(R.string.fcieeeceeje),
                        new ExitDialogClickListener(isCancel));
        alertDialog
            .setPositiveButton(ctx.getString(R.string.djdbdeegedg),
                    new ConfirmPositiveListener(url, ctx));

        final AlertDialog alert = alertDialog.create();
        // The builder already turned off cancelling, so back-button dismissal stays off whatever
        // isCancel is.
        if (!isCancel) {
            alert.setCancelable(false);
        }
        alert.show();
    }

}

/*
 * Confirm button handler for AdConfirmDialog. It dismisses the dialog, then passes the dialog and
 * button index 0 to the stored positive listener, if one is set.
 */
package app.webshell;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AdConfirmDialog dialog;

    PositiveClickListener(AdConfirmDialog p) {
        dialog = p;
    }

    @Override
    public void onClick(View view) {

        // Exceptions thrown by the listener are caught here and ignored.
        try {
            dialog.dismiss();

            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        } catch (Exception e) {

        }
    }
}

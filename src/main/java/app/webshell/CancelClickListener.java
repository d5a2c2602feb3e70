/*
 * Click handler that dismisses the ad confirm dialog it was built for.
 */
package app.webshell;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AdConfirmDialog dialog;

    CancelClickListener(AdConfirmDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

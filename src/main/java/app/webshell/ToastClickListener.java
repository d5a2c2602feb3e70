/*
 * Shows a toast with a fixed string resource over the main activity; the clicked view plays no
 * part.
 */
package app.webshell;

import android.view.View;

import app.ad.AppUtils;

class ToastClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ToastClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(mainActivity, mainActivity.getString(R.string.cfafdjcaedt));
    }
}

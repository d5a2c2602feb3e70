/*
 * Click handler that moves the main web view one page back; it does nothing when there is no web
 * view or no history.
 */
package app.webshell;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BackClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mainWebView != null && mainActivity.mainWebView.canGoBack()) {
            mainActivity.mainWebView.goBack();
        }
    }
}

/*
 * Moves the main web view one page forward. It does nothing when the view is null or has no
 * forward history.
 */
package app.webshell;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ForwardClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mainWebView != null && mainActivity.mainWebView.canGoForward()) {
            mainActivity.mainWebView.goForward();
        }
    }
}

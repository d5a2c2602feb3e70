/*
 * On click, loads MainActivity's homeUrl into the main web view; it does nothing while that web
 * view is still null.
 */
package app.webshell;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HomeClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mainWebView != null) {
            mainActivity.mainWebView.loadUrl(mainActivity.homeUrl);
        }
    }
}

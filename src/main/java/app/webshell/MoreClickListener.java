/*
 * On click, reloads the main web view's current page; it is skipped while that web view is null.
 */
package app.webshell;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MoreClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mainWebView != null) {
            mainActivity.mainWebView.reload();
        }
    }
}

/*
 * Click listener that reloads the panel's web view, and does nothing while the panel has no web
 * view.
 */
package app.browser;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final WebViewPanel webViewPanel;

    ReloadClickListener(WebViewPanel webViewPanel) {
        this.webViewPanel = webViewPanel;
    }

    @Override
    public void onClick(View v) {
        if (webViewPanel.webView != null) {
            webViewPanel.webView.reload();
        }
    }
}

/*
 * Click handler that calls the panel's showSearch with the fixed argument "search".
 */
package app.browser;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewPanel webViewPanel;

    SearchClickListener(WebViewPanel webViewPanel) {
        this.webViewPanel = webViewPanel;
    }

    @Override
    public void onClick(View v) {
        webViewPanel.showSearch("search");
    }
}

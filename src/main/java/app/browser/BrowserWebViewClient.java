/*
 * Web view client that, on each page start, runs the default handling and then calls the
 * controller's refreshProgress.
 */
package app.browser;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final WebPageController controller;

    BrowserWebViewClient(WebPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        controller.refreshProgress();
    }
}

/*
 * Dialog button listener that reports a JavaScript dialog to the page as cancelled, by calling
 * cancel on the pending JsResult it was built with.
 */
package app.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsResultCancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;
    final JsResult result;

    JsResultCancelListener(BrowserChromeClient browserChromeClient, JsResult result) {
        this.browserChromeClient = browserChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null result is skipped, so the click then has no effect on the page.
        if (result != null) {
            result.cancel();
        }
    }
}

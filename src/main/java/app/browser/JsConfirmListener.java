/*
 * Dialog button listener that confirms the JavaScript dialog result it was built with, so a
 * waiting alert or confirm returns to the page as accepted; a null result is ignored.
 */
package app.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsConfirmListener(BrowserChromeClient client, JsResult result) {
        this.chromeClient = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.result != null) {
            this.result.confirm();
        }
    }
}

/*
 * Result callback that expects a Boolean and shows a toast in the page controller's context only
 * when the result is false.
 */
package app.browser;

import app.web.shell.util.ResultCallback;
import app.ad.AppUtils;
import app.webshell.StringDecoder;

class ToastOnFailureCallback implements ResultCallback {
    final BrowserChromeClient browserChromeClient;

    ToastOnFailureCallback(BrowserChromeClient browserChromeClient) {
        this.browserChromeClient = browserChromeClient;
    }

    @Override
    public void CallBack(Object o) {
        // A null argument would throw when unboxed for the check below.
        Boolean result = (Boolean) o;
        if (!result)
            AppUtils.showToast(browserChromeClient.pageController.context, StringDecoder.decodeString(""));
    }
}

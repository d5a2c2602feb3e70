package app.browser;

import app.web.shell.util.ResultCallback;
import app.ad.ToastUtil;
import app.webshell.StringDecoder;

class ToastOnFailureCallback implements ResultCallback {
    final BrowserChromeClient browserChromeClient;

    ToastOnFailureCallback(BrowserChromeClient browserChromeClient) {
        this.browserChromeClient = browserChromeClient;
    }

    @Override
    public void CallBack(Object o) {
        Boolean result = (Boolean) o;
        if (!result)
            ToastUtil.showToast(browserChromeClient.pageController.context, StringDecoder.decodeString(""));
    }
}

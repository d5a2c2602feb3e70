/*
 * Shows a toast with StringDecoder's text only when the result is false. A null result fails on
 * unboxing, and a non-Boolean result fails on the cast.
 */
package app.webshell;

import app.ad.AppUtils;
import app.web.shell.util.ResultCallback;

class DownloadToastCallback implements ResultCallback {
    final MainActivity mainActivity;

    DownloadToastCallback(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void CallBack(Object o) {
        if (!(Boolean) o) {
            AppUtils.showToast(mainActivity, StringDecoder.decodeString(""));
        }
    }
}

/*
 * Logs, through the QbSdk pre-init callback, whether the web view core initialized successfully;
 * core-init completion is ignored.
 */
package app.ad;

import android.util.Log;

import app.webshell.StringDecoder;

import com.tencent.smtt.sdk.QbSdk;

class WebViewInitLogger implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean arg0) {
        // x5內核初始化完成的回調，arg0 表示x5是否初始化成功
        Log.d("app", StringDecoder.decodeString("")+arg0);
    }
    @Override
    public void onCoreInitFinished() {
    }
}

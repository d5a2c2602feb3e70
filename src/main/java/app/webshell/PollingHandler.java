/*
 * Dispatches messages for MainActivity. Message 1 calls init. While flagPending is set, message 0
 * loads a decoded callback URL that carries lastDisplayState into the main WebView and then
 * increments that counter.
 */
package app.webshell;

import android.os.Handler;
import android.os.Message;

class PollingHandler extends Handler
{
    final MainActivity activity;

    PollingHandler(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            if (activity.flagPending == false)
            {
                return;
            }
            String callBackStr = StringDecoder.decodeString("") + Integer.toString(activity.lastDisplayState) + StringDecoder.decodeString("");
            if (activity.mainWebView != null)
            {
                activity.mainWebView.loadUrl(callBackStr);
            }
            // The counter advances even when mainWebView is null, so the next callback carries the
            // next value.
            activity.lastDisplayState++;
            break;
        case 1:
            activity.init();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}

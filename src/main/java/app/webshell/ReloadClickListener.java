/*
 * Handles a reload tap by making websiteFrame visible again and loading a decoded URL into
 * welcomeWebView, not mainWebView.
 */
package app.webshell;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
    final MainActivity activity;
    ReloadClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.websiteFrame.setVisibility(View.VISIBLE);
        activity.welcomeWebView.loadUrl(StringDecoder.decodeString(""));
    }
}

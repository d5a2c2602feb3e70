/*
 * Shows the website frame, then loads the address that StringDecoder returns into the welcome web
 * view, so the page appears inside the now visible frame.
 */
package app.webshell;

import android.view.View;

class PrivacyLinkClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PrivacyLinkClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.welcomeWebView.loadUrl(StringDecoder.decodeString(""));
    }
}

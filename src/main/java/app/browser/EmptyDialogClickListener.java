/*
 * Dialog button listener that keeps a reference to the chrome client but performs no action when
 * its button is pressed.
 */
package app.browser;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;

    EmptyDialogClickListener(BrowserChromeClient browserChromeClient) {
        this.browserChromeClient = browserChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

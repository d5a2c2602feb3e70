/*
 * Runnable that has the chrome client request the Android permissions for a page's resource
 * request, then grants that same resource array to the page.
 */
package app.browser;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantRunnable implements Runnable {
    final BrowserChromeClient browserChromeClient;
    final PermissionRequest request;

    PermissionGrantRunnable(BrowserChromeClient browserChromeClient, PermissionRequest request) {
        this.browserChromeClient = browserChromeClient;
        this.request = request;
    }

    @Override
    public void run() {
        browserChromeClient.requestPermissions(request.getResources());
        request.grant(request.getResources());
    }
}

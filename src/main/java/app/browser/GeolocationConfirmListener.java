/*
 * Confirm-button handler for a site's location request: grants the stored origin access, with the
 * final false meaning the grant is not retained for later requests.
 */
package app.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationConfirmListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationConfirmListener(BrowserChromeClient client, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = client;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}

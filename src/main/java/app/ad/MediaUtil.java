/*
 * Storage permission requests and the long-press image hook for the web view.
 */
package app.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import app.webshell.AppConfig;

public class MediaUtil {

    public static void givePermission(Context context) {
        PermissionHelper.requestPermissions(context, null,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void givePermissionSimple(Activity activity, boolean force) {
        // Only write permission is checked; with force set, both permissions are requested
        // regardless.
        if (force || !PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            givePermission(activity);
        }
    }

    // with copying forbidden, init() has already made long presses do nothing
    public static void saveBitmap(Activity activity, WebView webView) {
        // This only attaches the long-press listener, which does the saving; it replaces any
        // long-click listener set before.
        if (AppConfig.replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
        }
    }
}

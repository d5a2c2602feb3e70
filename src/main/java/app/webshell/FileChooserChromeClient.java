/*
 * Routes a page's file-input requests to FileChooserActivity. The single-Uri openFileChooser path
 * and the Uri-array onShowFileChooser path store their callbacks in separate activity fields, and
 * both then start openFileChooseProcess.
 */
package app.webshell;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final FileChooserActivity activity;

    FileChooserChromeClient(FileChooserActivity a) {
        activity = a;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        activity.fileCallback = callback;
        activity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        activity.fileCallbackArray = callback;
        activity.openFileChooseProcess();
        // Returning true tells the web view the chooser is handled here and the stored callback
        // will answer it.
        return true;
    }
}

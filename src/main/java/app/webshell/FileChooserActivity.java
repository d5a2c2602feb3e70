/*
 * Hosts a web view whose FileChooserChromeClient can ask it to pick files. It starts a system
 * chooser for any file type and hands the result to whichever single or multiple callback is
 * pending. Each pending callback gets a value once and is then cleared.
 */
package app.webshell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.ad.X5WebView;

import com.tencent.smtt.sdk.ValueCallback;

public class FileChooserActivity extends Activity {
    private X5WebView webView;
    /**
     * Pending callback for single-file requests; onActivityResult answers it and sets it to null.
     */
    ValueCallback<Uri> fileCallback;
    /**
     * Pending callback for multiple-file requests, answered and cleared in the same way.
     */
    ValueCallback<Uri[]> fileCallbackArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadeddchech);
        webView = findViewById(R.id.web_filechooser);
        FileChooserChromeClient webChromeClient = new FileChooserChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(StringDecoder.decodeString(""));
    }


    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decodeString(""));
        i.addCategory(StringDecoder.decodeString(""));
        i.setType("*/*");
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(Intent.createChooser(i,
                StringDecoder.decodeString("")), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 0 delivers a file. On cancel the callbacks get null so
        // the page is not left waiting. Any other result code leaves them pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (null != fileCallback) {
                    // The result is null when the chooser returned no intent.
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
                if (null != fileCallbackArray) {
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    // The array callback always gets a one-element array; with no intent that
                    // array is [null].
                    fileCallbackArray.onReceiveValue(new Uri[]{result});
                    fileCallbackArray = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != fileCallback) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            if (null != fileCallbackArray) {
                fileCallbackArray.onReceiveValue(null);
                fileCallbackArray = null;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy so it is released together with the
        // activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

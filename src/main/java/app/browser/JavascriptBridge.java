/*
 * Object exposed to page scripts; a page calls getBase64FromBlobData with base64 text and a file
 * name, which go straight to base64ToFile.
 */
package app.browser;

import android.webkit.JavascriptInterface;

class JavascriptBridge {
    final WebPageController controller;

    JavascriptBridge(WebPageController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data, String fileName) {
        WebPageController.base64ToFile(controller.context, base64Data, fileName);
    }
}

/*
 * Single-method callback that passes a tag string to its implementer.
 */
package app.ad;

public interface JsCallback {
    void onJsFunctionCalled(String tag);
}

/*
 * Result callback for HttpManager requests: one method for success, one for failure.
 */
package app.net.util;

public interface HttpCallback {
    void onSeccess(HttpResponse response);

    void onError(HttpResponse response);
}

/*
 * Runs one request on whatever thread executes it. HttpManager.getUrl combines the url with the
 * parameters, HttpClient.getData sends it with the headers, and the response goes to the callback
 * according to its status.
 */
package app.net.util;

import java.net.HttpURLConnection;
import java.util.Map;

class HttpRequestTask implements Runnable {
    final HttpManager manager;
    final String url;
    final Map paramsMap;
    final Map headerMap;
    final HttpCallback callBack;

    HttpRequestTask(HttpManager manager, String url, Map paramsMap, Map headerMap, HttpCallback callBack) {
        this.manager = manager;
        this.url = url;
        this.paramsMap = paramsMap;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClient httpClient = new HttpClient();
        HttpResponse httpResponse = httpClient.getData(this.manager.getUrl(this.url, this.paramsMap), this.headerMap);
        // Only status 200 counts as success; other 2xx codes such as 204 go to onError along with
        // failures. The callback runs on the thread that executes this runnable.
        if (httpResponse.code == HttpURLConnection.HTTP_OK) {
            this.callBack.onSeccess(httpResponse);
        } else {
            this.callBack.onError(httpResponse);
        }
    }
}

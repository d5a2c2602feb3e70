/*
 * Performs a blocking GET and packs status, length, stream and any exception into an HttpResponse
 * instead of throwing.
 */
package app.net.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient {

    public HttpResponse getData(String url, Map<String, String> headers) {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Status below 400 yields inputStream, otherwise errorStream, so e.g. 404 leaves
            // inputStream null; a failure before any response sets only exception.
            response.code = connection.getResponseCode();
            // -1 when the server sends no length.
            response.contentLength = connection.getContentLengthLong();
            if (response.code < HttpURLConnection.HTTP_BAD_REQUEST) {
                response.inputStream = connection.getInputStream();
            } else {
                response.errorStream = connection.getErrorStream();
            }
        } catch (Exception e) {
            response.exception = e;
        }
        return response;
    }
}

/*
 * Plain holder for a request's status code, content length, body and error streams, and any
 * exception raised.
 */
package app.net.util;

import java.io.InputStream;

public class HttpResponse {
    public int code;
    public long contentLength;
    public InputStream inputStream;
    public InputStream errorStream;
    public Exception exception;
}

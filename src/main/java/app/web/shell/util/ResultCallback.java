/*
 * Callback interface that receives a single untyped result object.
 */
package app.web.shell.util;

public interface ResultCallback {
    void CallBack(Object o);
}

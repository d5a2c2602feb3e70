/*
 * Static shortcuts to the application's handler and context, plus a shared text-size value.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.webshell.MainApplication;

public class ThreadUtils {
    public static int NORMAL = 100;
    /**
     * Starts at NORMAL (100); a later change to NORMAL doesn't carry over to it.
     */
    public static int TEXTSIZE = NORMAL;

    public static Handler getHandler() {
        return MainApplication.getHandler();
    }

    public static Context getContext() {
        return MainApplication.getContext();
    }

    public static void runInMainThread(Runnable runnable) {
        // post always queues the runnable, so it runs later even when called on the handler's own
        // thread.
        getHandler().post(runnable);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }
}

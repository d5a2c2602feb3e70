/*
 * Clears the main activity's clipboard and then posts itself again on the same handler every 2000
 * ms.
 */
package app.webshell;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final MainActivity mainActivity;
    final Handler handler;

    ClipboardClearTask(MainActivity m, Handler h) {
        mainActivity = m;
        handler = h;
    }

    @Override
    public void run() {

        mainActivity.clearClipboard();

        // Reposting itself is what keeps it repeating; removing this instance from the handler
        // stops the loop.
        handler.postDelayed(this, 2000);
    }
}

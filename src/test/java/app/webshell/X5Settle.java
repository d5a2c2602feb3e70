package app.webshell;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import org.junit.After;

/**
 * Every test starts the app, and so the X5 SDK's own thread (kept from the first start). Robolectric drops the
 * settings writes still queued when a test ends, and that thread would then wait for its write forever while
 * holding the lock that the next start needs: each test lets it finish first.
 */
public abstract class X5Settle {
    @After
    public void settleX5() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof HandlerThread && t.getName().startsWith("Tbs")) {
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
    }
}

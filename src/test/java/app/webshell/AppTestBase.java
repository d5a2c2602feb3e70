package app.webshell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;

/** What every test class shares: the app's start, the main looper's time, and the X5 SDK's thread after a test. */
public abstract class AppTestBase {

    public static MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(100);
        return a;
    }

    public static MainActivity start() {
        return start(null);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper and other threads run until done holds, for at most about 17 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        idle(50);
    }

    /**
     * Every test starts the app, and so the X5 SDK's own thread (kept from the first start). Robolectric drops the
     * settings writes still queued when a test ends, and that thread would then wait for its write forever while
     * holding the lock that the next start needs: each test lets it finish first.
     */
    @After
    public void settleX5() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof HandlerThread && t.getName().startsWith("Tbs")) {
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
    }
}

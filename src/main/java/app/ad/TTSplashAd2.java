/*
 * Starts a 3-second timer and the splash ad load together; both paths can lead to jump(), which
 * forwards to the activity once.
 */
package app.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.webshell.MainActivity;

// Splash ad: loaded into the container; on timeout or its end the site follows
public class TTSplashAd2 extends BaseSplashAd {
    static final int TIMEOUT = 3000;
    final MainActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    ViewGroup container;
    boolean jumped;
    private boolean done;

    public TTSplashAd2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(ViewGroup container) {
        this.container = container;
        // Runs on the main looper after TIMEOUT ms and does nothing if jumped is already set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jumped) {
                    jumped = true;
                    jump();
                }
            }
        }, TIMEOUT);
        TTAdSdk.createAdNative(activity).loadSplashAd(new TTSplashListener(this));
    }

    void jump() {
        // done makes activity.jump() happen at most once per instance, whichever caller comes
        // first.
        if (done) {
            return;
        }
        done = true;
        activity.jump();
    }
}

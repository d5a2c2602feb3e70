// Stand-in for the ad SDK (not served here): each request is filled with a plain placeholder view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(TTNativeExpressAd ad);
    }

    // answers after a request's time, as the service does, not before the screen is set up
    public void loadSplashAd(SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!TTAdSdk.ready()) {
                listener.onError(-1, "no app id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, 100);
    }

    public void loadNativeExpressAd(String codeId, NativeExpressAdListener listener) {
        if (!TTAdSdk.ready()) {
            listener.onError(-1, "no app id");
        } else {
            listener.onNativeExpressAdLoad(new TTNativeExpressAd(context));
        }
    }
}

// Stand-in for the ad SDK (not served here): records its set-up and hands out the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;

    public interface InitCallback {
        void success();
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback != null) {
            callback.success();
        }
    }

    static boolean ready() {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

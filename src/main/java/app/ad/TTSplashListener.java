/*
 * Receives splash ad load results for a TTSplashAd2 host and either moves on through host.jump or
 * shows the ad in host.container. Every callback sets host.jumped first. An error, a timeout, a
 * null ad, or ads switched off in AppConfig all move straight on.
 */
package app.ad;

import android.view.View;

import app.webshell.AppConfig;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class TTSplashListener implements TTAdNative.SplashAdListener {
    final TTSplashAd2 host;

    TTSplashListener(TTSplashAd2 host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String message) {
        host.jumped = true;
        host.jump();
    }

    @Override
    public void onTimeout() {
        host.jumped = true;
        host.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        host.jumped = true;
        // Drops every pending message and callback on the host's handler before the ad is handled.
        host.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
            host.jump();
            return;
        }
        if(!AppConfig.replaceflag_IS_SHOW_AD)
        {
            host.jump();
            return;
        }

        View view = ad.getSplashView();
        host.container.removeAllViews();
        host.container.addView(view);

        // The interaction listener receives this listener, through which it can reach the host.
        ad.setSplashInteractionListener(new SplashAdInteractionListener(this));
    }
}

/*
 * Splash-ad listener that calls jump on the enclosing listener's host when the ad is skipped or
 * its time runs out, while clicks and shows are ignored.
 */
package app.ad;

import android.view.View;

class SplashAdInteractionListener
        implements com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
{

    final TTSplashListener outer;

    SplashAdInteractionListener(TTSplashListener holder)
    {
        outer = holder;
    }

    public void onAdClicked(View view, int i)
    {
    }

    public void onAdShow(View view, int i)
    {
    }

    @Override
    public void onAdSkip() {
        outer.host.jump();
    }

    @Override
    public void onAdTimeOver() {
        outer.host.jump();
    }


}

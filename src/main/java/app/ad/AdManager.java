/*
 * Lazily created single holder for one preloaded express ad, filled by the SDK's load callback.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// Express ads: hands the one loaded and loads the next
public class AdManager implements TTAdNative.NativeExpressAdListener {
    private static AdManager instance;
    private TTNativeExpressAd ad;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        // Clearing the slot before loading keeps one ad from being handed out twice; the first
        // call returns null, and a changed codeId only affects the ad the next call receives.
        TTNativeExpressAd last = ad;
        ad = null;
        TTAdSdk.createAdNative(activity).loadNativeExpressAd(codeId, this);
        return last;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
        this.ad = ad;
    }
}

/*
 * Pops up an express ad in an AlertDialog at random moments, using whatever ad AdManager already
 * holds.
 */
package app.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Random;

import app.webshell.AppConfig;

public class AdHelper {
    private static final Random random = new Random();

    // the ad SDK itself is set up in AppUtils.initApp
    public static void init(Context context) {
    }

    public static void addRandomAd(boolean show, Activity activity) {
        // Returns early unless the caller allows it, ads are switched on in config and a coin flip
        // succeeds, so about half of allowed calls go on; the very first getAd returns null, so
        // that call shows nothing.
        if (!show || !AppConfig.replaceflag_IS_SHOW_AD || !random.nextBoolean()) {
            return;
        }
        TTNativeExpressAd ad = AdManager.getInstance().getAd(activity, AppConfig.replaceflag_infoFlowAd);
        if (ad != null) {
            new AlertDialog.Builder(activity).setView(ad.getExpressAdView()).show();
        }
    }
}

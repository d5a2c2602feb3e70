/*
 * Counts down to an ad pop-up in MainActivity. Each tick writes the remaining whole seconds,
 * formatted by MainActivity, into the ad info text. When time runs out it asks AdManager for an
 * info-flow ad. If there is one, it is shown in an AdConfirmDialog whose dismissal comes back to
 * onDismiss here; if there is none, onDismiss runs at once, so the event is posted on both paths.
 */
package app.webshell;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import app.ad.AdManager;
import app.ad.EventBusHelper;
import app.ad.EventMessage;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class PopVideoCountDownTimer extends CountDownTimer implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    PopVideoCountDownTimer(MainActivity m, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = m;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 4999 ms left shows as 4 seconds.
        mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        TTNativeExpressAd ad = AdManager.getInstance().getAd(mainActivity, AppConfig.replaceflag_infoFlowAd);
        if (ad == null) {
            // onDismiss never reads its argument, so passing null is fine here.
            onDismiss(null);
            return;
        }
        AdConfirmDialog adDialog = new AdConfirmDialog(mainActivity);
        adDialog.setAd(ad);
        adDialog.setOnDismissListener(this);
        adDialog.show();
    }

    // the ad has ended: MainActivity starts the timer again
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        EventBusHelper.sendEvent(new EventMessage<>(MainApplication.agreementRequestCode));
    }
}

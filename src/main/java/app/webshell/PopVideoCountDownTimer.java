package app.webshell;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import app.ad.AdManager;
import app.ad.EventBusHelper;
import app.ad.EventMessage;

class PopVideoCountDownTimer extends CountDownTimer implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    PopVideoCountDownTimer(MainActivity m, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = m;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        AdConfirmDialog adDialog = new AdConfirmDialog(mainActivity);
        adDialog.setAd(AdManager.getInstance().getAd(mainActivity, AppConfig.replaceflag_infoFlowAd));
        adDialog.setOnDismissListener(this);
        adDialog.show();
    }

    // the ad has ended: MainActivity starts the timer again
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        EventBusHelper.sendEvent(new EventMessage<>(MainApplication.agreementRequestCode));
    }
}

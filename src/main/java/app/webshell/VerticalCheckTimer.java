/*
 * One-shot timer whose ticks do nothing. When it runs out with debugEnabled set, it locks
 * MainActivity's orientation to portrait if splashEnabled is true and to landscape otherwise; with
 * debugEnabled off it has no effect.
 */
package app.webshell;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class VerticalCheckTimer extends CountDownTimer {
    final MainActivity mainActivity;

    VerticalCheckTimer(MainActivity m, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = m;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (MainApplication.debugEnabled) {
            mainActivity.setRequestedOrientation(MainApplication.splashEnabled ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

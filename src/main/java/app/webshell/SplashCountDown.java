/*
 * Splash countdown that shows the whole seconds left in the main activity's counter text on each
 * tick and calls jump when time runs out.
 */
package app.webshell;

import android.os.CountDownTimer;

class SplashCountDown extends CountDownTimer {
    final MainActivity mainActivity;

    SplashCountDown(MainActivity m, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        mainActivity = m;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 2999 ms shows "2" and the last tick can show "0".
        mainActivity.counterDownText.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        mainActivity.jump();

    }
}

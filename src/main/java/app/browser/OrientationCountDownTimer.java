/*
 * Countdown timer that keeps the chrome client's floating orientation button current while it
 * runs, and removes the button when time is up. Each tick relabels the button from the activity's
 * current orientation and raises it above sibling views. On finish, the button is taken out of the
 * window's decor view and the shared field is cleared.
 */
package app.browser;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.webshell.StringDecoder;

class OrientationCountDownTimer extends CountDownTimer {
    final BrowserChromeClient browserChromeClient;

    OrientationCountDownTimer(BrowserChromeClient browserChromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserChromeClient = browserChromeClient;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // The button may already have been removed, in which case the tick does nothing.
        if (browserChromeClient.orientationButton == null) {
            return;
        }
        // The page controller's context must be an Activity, or this cast fails.
        int orientation = ((Activity) browserChromeClient.pageController.context).getResources().getConfiguration().orientation;//获取方向
        browserChromeClient.orientationButton.setText(orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decodeString("") : StringDecoder.decodeString(""));
        browserChromeClient.orientationButton.bringToFront();
    }

    @Override
    public void onFinish() {
        if (browserChromeClient.orientationButton == null) {
            return;
        }
        ((ViewGroup) ((Activity) browserChromeClient.pageController.context).getWindow().getDecorView()).removeView(browserChromeClient.orientationButton);
        // Clearing the shared field makes later ticks and finish calls return early.
        browserChromeClient.orientationButton = null;
    }
}

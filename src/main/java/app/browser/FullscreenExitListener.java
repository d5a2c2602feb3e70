/*
 * Click handler for the orientation button shown during full-screen video. If the button is still
 * attached, it removes it from the decor view, clears BrowserChromeClient.orientationButton and
 * flips the requested orientation from the current one: landscape becomes portrait, anything else
 * becomes landscape.
 */
package app.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenExitListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    FullscreenExitListener(BrowserChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public void onClick(View v) {
        // After the first click the field is null, so later clicks change nothing.
        if (this.chromeClient.orientationButton != null) {
            ((ViewGroup) ((Activity) this.chromeClient.pageController.context).getWindow().getDecorView()).removeView(this.chromeClient.orientationButton);
            this.chromeClient.orientationButton = null;
            ((Activity) this.chromeClient.pageController.context).setRequestedOrientation(((Activity) this.chromeClient.pageController.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

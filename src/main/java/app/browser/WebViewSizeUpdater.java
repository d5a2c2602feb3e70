/*
 * Runnable that sets a TwoHeadScrollView's slide threshold from a dimension resource, and sets its
 * content height to the screen height minus the status bar and the panel's non-full-screen top
 * margin.
 */
package app.browser;

import app.webshell.R;
import app.ad.AppUtils;

class WebViewSizeUpdater implements Runnable {
    final TwoHeadScrollView scrollView;

    WebViewSizeUpdater(TwoHeadScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.slideThreshold = scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.eadddejcebg);
        scrollView.contentHeight = AppUtils.screenHeight - AppUtils.sStatusBarHight - scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.fcjhifgdejf);
    }
}

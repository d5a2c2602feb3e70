/*
 * Hides the page progress bar when an animation ends, but only if progress has reached 100;
 * otherwise the bar stays for the next update.
 */
package app.browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimatorEndListener extends AnimatorListenerAdapter {
    final WebPageController controller;

    AnimatorEndListener(WebPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.mCurProgress >= 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }
}

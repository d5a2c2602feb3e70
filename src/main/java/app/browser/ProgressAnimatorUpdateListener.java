/*
 * Copies each animated value into the controller's mCurProgress and its bar, so the end listener
 * sees the latest value; the animator must produce Integer values.
 */
package app.browser;

import android.animation.ValueAnimator;

class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebPageController controller;

    ProgressAnimatorUpdateListener(WebPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        controller.mCurProgress = (Integer) animation.getAnimatedValue();
        controller.progressBar.setProgress(controller.mCurProgress);
    }
}

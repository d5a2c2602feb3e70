/*
 * Moves the scroll view's header up by the animated fraction of its own height.
 */
package app.browser;

import android.animation.ValueAnimator;

class TranslateAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final TwoHeadScrollView scrollView;

    TranslateAnimListener(TwoHeadScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * e.g. value 0.5 with a 120 px header gives translation -60; 1 hides it fully above, 0 leaves
     * it in place.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // anim(true) runs 1 -> 0: the header slides back in
        scrollView.headLayout.setTranslationY(-(Float) animation.getAnimatedValue() * scrollView.headLayout.getHeight());
    }
}

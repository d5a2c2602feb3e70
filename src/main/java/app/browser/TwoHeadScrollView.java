/*
 * An X5WebView subclass that lets its parent take over only gestures that start near the left
 * edge, and that can animate a header open or closed. dispatchTouchEvent first forwards every
 * event to an optional external touch listener, then records the down point and sets the
 * parent-intercept flag on each move before normal dispatch. setTwoHead stores the header views
 * and posts a WebViewSizeUpdater to run after layout; anim drives a ValueAnimator whose updates go
 * to TranslateAnimListener.
 */
package app.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.webshell.MainActivity;
import app.ad.AppUtils;
import app.ad.X5WebView;

public class TwoHeadScrollView extends X5WebView {
    private float downY;
    private float downX;
    int slideThreshold = 50;


    RelativeLayout headLayout;
    View headView;
    private View.OnTouchListener touchListener;


    public MainActivity webViewPage;
    public void setWebViewPage(MainActivity webViewPage) {
        this.webViewPage = webViewPage;
    }
    /**
     * Stays -1 until setParent is called.
     */
    public int parentIndex = -1;
    public void setParent(int parent){
        parentIndex = parent;
    }

    public TwoHeadScrollView(Context context) {
        super(context);
    }

    public TwoHeadScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TwoHeadScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Blocking interception first keeps the parent from taking the down event; the move branch
        // decides again from where the gesture began.
        this.requestDisallowInterceptTouchEvent(true);
        if (this.touchListener != null) {
            this.touchListener.onTouch(this, ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX=ev.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:
                // touches that started in the left fifth of the screen may be taken over by the parent
                if (downX <AppUtils.screenWidth*1.0f/5){

                    // Example: with screenWidth 1080 the edge zone is below 216 px, so a gesture
                    // starting at x 150 may be taken by the parent.
                    requestDisallowInterceptTouchEvent(false);
                }
                else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setTwoHead(RelativeLayout headerLayout, View view) {
        headLayout = headerLayout;
        headView = view;


        // Posting defers the size update until the header has been laid out.
        headLayout.post(new WebViewSizeUpdater(this));
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {


        return super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        return super.onInterceptTouchEvent(ev);
    }


    private boolean opened = true;
    private ValueAnimator animator;

    /**
     * Calls that ask for the current state return early; a running animation is cancelled so two
     * animators never drive the header at once. Opening animates from 1 to 0 and closing from 0 to
     * 1 over 120 ms, and opened holds the target state from the start.
     */
    public void anim(boolean isopen) {
        if (opened == isopen)
            return;

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        opened = isopen;

        float max = 1.0f;
        float min = 0.0f;
        if (isopen) {
            max = 1.0f;
            min = 0;
        } else {
            max = 0;
            min = 1.0f;
        }
        animator = ValueAnimator.ofFloat(max, min);
        headLayout.requestLayout();
        animator.addUpdateListener(new TranslateAnimListener(this));
        animator.setDuration(120L);
        animator.start();

    }

    protected int contentHeight;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Example: a scroll range of 1000 and extent of 400 give 600; at offset 599 scrolling
        // right returns false because the test is offset < range - 1, and at offset 0 scrolling
        // left returns false.
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // With no scrollable width both directions report false.
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    /**
     * The listener sees every event before normal dispatch, but its return value is ignored, so it
     * cannot consume events.
     */
    public void setOnTouchListenerWebview(View.OnTouchListener listener) {
        touchListener=listener;
    }
}

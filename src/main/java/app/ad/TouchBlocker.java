/*
 * Touch listener that returns false for every event, so the view still handles each touch itself.
 */
package app.ad;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
    final X5WebView webView;

    TouchBlocker(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

/*
 * Touch listener that always returns false, so it never consumes the touch and the view handles it
 * as usual.
 */
package app.webshell;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;

    EditTouchListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}

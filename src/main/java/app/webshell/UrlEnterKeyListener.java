/*
 * Loads the text in the search field when Enter is pressed down.
 */
package app.webshell;

import android.view.KeyEvent;
import android.view.View;

class UrlEnterKeyListener implements View.OnKeyListener {

    final MainActivity mainActivity;

    UrlEnterKeyListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Both key down and key up arrive here, so the action check keeps one Enter press from
        // loading twice.
        if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

            String url = mainActivity.searchText.getText().toString();
            mainActivity.loadUrl(url);
        }
        // Returning false leaves the event unconsumed, so the text field still handles the key as
        // usual.
        return false;
    }
}

/*
 * Watches the main activity's search field; only afterTextChanged has a body, and it reads the
 * current text.
 */
package app.webshell;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    UrlTextWatcher(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // getText is checked for null before toString is called, so text stays null instead of
        // throwing when the field has no content.
        String text = mainActivity.searchText.getText() != null ? mainActivity.searchText.getText().toString() : null;

        if (text != null) {
            text.equalsIgnoreCase("");
        }
    }
}

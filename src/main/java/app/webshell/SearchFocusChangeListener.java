/*
 * When the search field gains focus, its whole text is selected so that typing replaces it; losing
 * focus does nothing.
 */
package app.webshell;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final MainActivity mainActivity;

    SearchFocusChangeListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mainActivity.searchText.selectAll();
        }
    }
}

/*
 * Hides the website frame with GONE so it takes no layout space; its content is left as it is.
 */
package app.webshell;

import android.view.View;

class CloseWebClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CloseWebClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}

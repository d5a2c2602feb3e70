/*
 * View click handler that passes the exit on to MainActivity.exit.
 */
package app.webshell;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        mainActivity.exit();
    }
}

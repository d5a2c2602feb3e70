/*
 * Hides the laws layout and moves the main activity on through jump. When the regulations screen
 * is enabled, it does so only if the user has agreed.
 */
package app.webshell;

import android.view.View;

class AgreeLawClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final boolean hasAgreedLaw;

    AgreeLawClickListener(MainActivity m, boolean b) {
        mainActivity = m;
        hasAgreedLaw = b;

    }

    @Override
    public void onClick(View view) {

        // hasAgreedLaw is fixed when the listener is built, so a new listener is needed once the
        // agreement state changes.
        if (!AppConfig.replaceflag_IS_SHOW_REGLAWS || (AppConfig.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw)) {

            mainActivity.lawsLayout.setVisibility(View.GONE);
            mainActivity.jump();
        }
    }
}

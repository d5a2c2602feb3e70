/*
 * Runs when the terms text is clicked: writes a config value, calls givePermissionEx, hides the
 * terms layout, sets up the welcome screen and starts the splash countdown.
 */
package app.webshell;

import android.view.View;

import app.ad.ConfigStore;

class AgreeTextClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AgreeTextClickListener(MainActivity m) {
        mainActivity = m;
    }

    @Override
    public void onClick(View view) {
        // Written first, so the setting is saved even if a later step fails.
        ConfigStore.SetConfig(mainActivity, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        mainActivity.givePermissionEx();
        mainActivity.lawsLayout.setVisibility(View.GONE);
        mainActivity.initWelcome();
        mainActivity.welcomeImage.setOnClickListener(new AgreeLawClickListener(mainActivity, true));
        mainActivity.counterDownText.setOnClickListener(new AgreeClickListener(mainActivity, true));
        // The counter is shown only when replaceflag_IS_SHOW_COUNTER is set; its click listener is
        // attached either way.
        mainActivity.counterDownText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
        new SplashCountDown(mainActivity, 3000, 1000).start();
    }
}

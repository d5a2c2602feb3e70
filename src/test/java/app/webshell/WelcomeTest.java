/*
 * Tests the welcome layer that comes before the site: the countdown, the splash ad, the terms
 * panel, the tips dialog and the recurring video-ad timer. Before start(), each test sets the
 * AppConfig flags it needs. ads() turns ads on with a given app key and re-runs AppUtils.initApp
 * so the SDK setup matches. onSite checks the final state: welcome hidden, site shown and the home
 * URL loaded.
 */
package app.webshell;

import static app.webshell.ShellTest.idle;
import static app.webshell.ShellTest.start;
import static app.webshell.ShellTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad.AppUtils;
import app.ad.ConfigStore;

/** Welcome screen, terms panel, splash ad, tips dialog, video-ad timer. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends AppTestBase {

    /**
     * The key is stored before initApp runs, so a later ads() call with a different key gives a
     * fresh setup.
     */
    static void ads(String key) {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        AppConfig.replaceflag_CSJ_APP_KEY = key;
        AppUtils.initApp(RuntimeEnvironment.getApplication());
    }

    static void onSite(MainActivity a) {
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.websiteLayout.getVisibility());
        assertEquals(a.homeUrl, web(a).getLastLoadedUrl());
    }

    @Test
    public void countdownThenSiteAndTapSkips() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_COUNTER = true;
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.counterDownText.getVisibility());
        // One second in, the counter reads 1, and the site is showing within 3500 ms in all.
        idle(1000);
        assertEquals("1", a.counterDownText.getText().toString());
        idle(2500);
        onSite(a);

        MainActivity b = start();
        // Tapping the counter skips the wait at once, with no idle needed.
        b.counterDownText.performClick();
        onSite(b);
    }

    @Test
    public void splashAdShowsThenSiteAndSdkErrorOrAdsOffGoOn() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        ads("app");
        MainActivity a = start();
        idle(100);
        // 100 ms in, one ad view sits in addLayout while the welcome layer is still up; the site
        // follows after the wait.
        assertEquals(1, a.addLayout.getChildCount());
        assertEquals(View.VISIBLE, a.welcomeLayout.getVisibility());
        idle(3500);
        onSite(a);

        ads("");
        MainActivity b = start();
        idle(100);
        // With this key no ad view is added, and the site opens without waiting.
        assertEquals(0, b.addLayout.getChildCount());
        onSite(b);

        ads("app");
        MainActivity c = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ads are switched off after setup, and the activity still moves on to the site within 200
        // ms instead of waiting for an ad.
        AppConfig.replaceflag_IS_SHOW_AD = false;
        idle(200);
        onSite(c);
    }

    @Test
    public void termsPanelAgreeDisagreeAndLinks() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        // The config store is seeded before start; with that value the terms panel shows and the
        // countdown stays hidden.
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "", "other");
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.lawsLayout.getVisibility());
        assertEquals(View.GONE, a.counterDownText.getVisibility());

        a.disagreeText.performClick();
        // Disagreeing only shows a toast; the panel stays up.
        assertEquals(a.getString(R.string.cfafdjcaedt), ShadowToast.getTextOfLatestToast());

        for (int link : new int[]{R.id.linkLaws, R.id.linkPrivate}) {
            a.findViewById(link).performClick();
            // Each link opens the in-app frame backed by welcomeWebView, and btnCloseWeb hides it
            // again.
            assertEquals(View.VISIBLE, a.websiteFrame.getVisibility());
            assertEquals("", shadowOf(a.welcomeWebView).getLastLoadedUrl());
            a.findViewById(R.id.btnCloseWeb).performClick();
            assertEquals(View.GONE, a.websiteFrame.getVisibility());
        }

        a.agreeText.performClick();
        // Agreeing overwrites the seeded config value and hides the panel, and the usual wait then
        // leads to the site.
        assertEquals("", ConfigStore.GetConfig(a, "", "none"));
        assertEquals(View.GONE, a.lawsLayout.getVisibility());
        idle(3500);
        onSite(a);
    }

    @Test
    public void tipsDialogOkOpensLink() {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        MainActivity a = start();
        // The tips dialog is up right after start, and its positive button opens TIPS_DIALOG_URL
        // with an ACTION_VIEW intent.
        ShellTest.click(AlertDialog.BUTTON_POSITIVE);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppConfig.replaceflag_TIPS_DIALOG_URL, open.getDataString());
    }

    @Test
    public void tipsDialogCancelExitsWhenNotCancelable() {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        start();
        // This manager allows every permission but turns System.exit into a SecurityException
        // naming the status, so the test can see the exit without the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShellTest.click(AlertDialog.BUTTON_NEGATIVE);
            // fail() throws an AssertionError, which the catch below also takes. It has no cause
            // and the message "no exit", so the equality check still fails the test.
            fail("no exit");
        } catch (Throwable t) {
            // Walks the cause chain, since the exception may arrive wrapped by the click dispatch;
            // it stops at the first SecurityException.
            while (t.getCause() != null && !(t instanceof SecurityException)) {
                t = t.getCause();
            }
            assertEquals("exit 0", t.getMessage());
        } finally {
            // The manager is removed whatever happens, so later tests in the same JVM can exit
            // normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void videoAdTimerShowsTimeLeftThenPopsAd() {
        // With a span of "1", the display reads 56 to 58 after two seconds, and within another 60
        // seconds a showing AdConfirmDialog appears, which fits a one-minute span counted down in
        // seconds.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        AppConfig.replaceflag_IS_SHOWADTIME = true;
        ads("app");
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.adInfoText.getVisibility());
        idle(2000);
        int left = Integer.parseInt(a.adInfoText.getText().toString());
        // The range leaves room for where the timer's ticks fall within the two seconds.
        assertTrue(left >= 56 && left <= 58);
        idle(60000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

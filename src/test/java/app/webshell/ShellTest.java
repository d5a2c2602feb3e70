/*
 * Exercises MainActivity's browser shell under Robolectric. Each test launches the activity with
 * start(), drives it through the web view's chrome and view clients, its buttons, dialogs and
 * intents, then reads the recorded loads and navigation calls from the shadowed WebView. page and
 * web unwrap the wrapper's underlying platform WebView and its shadow. click presses a button on
 * the newest AlertDialog, so a test must raise the dialog just before calling it. Static AppConfig
 * flags are set before start() so that the activity starts with them.
 */
package app.webshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.ad.RegisterDialog;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** The browser shell from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppTestBase {

    /**
     * Casts the wrapper's getView() to the platform WebView, so this helper only works while that
     * view really is an android.webkit.WebView.
     */
    static android.webkit.WebView page(MainActivity a) {
        return (android.webkit.WebView) a.mainWebView.getView();
    }

    /**
     * The shadow records the last loaded URL, pushed history entries and the goBack, goForward and
     * reload call counts that the assertions read.
     */
    static ShadowWebView web(MainActivity a) {
        return shadowOf(page(a));
    }

    /**
     * which is a DialogInterface button constant. This throws ClassCastException if the latest
     * dialog is not an AlertDialog, and NullPointerException if no dialog was shown or it lacks
     * that button; idle(10) then gives work posted by the click a chance to run.
     */
    static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle(10);
    }

    @Test
    public void startShowsMainScreenAndLoadsHomeWithMachineId() {
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.websiteLayout.getVisibility());
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertEquals("http://127.0.0.1:8080/?" + RegisterDialog.getUniqueId(a), web(a).getLastLoadedUrl());
        // Read from the platform WebSettings: with MIXED_CONTENT_NEVER_ALLOW, a secure page may
        // not pull in insecure subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page(a).getSettings().getMixedContentMode());
    }

    @Test
    public void addressBarShowsTitleAndEnterLoadsFormattedText() {
        MainActivity a = start();
        // The title reported by the chrome client overwrites the address bar text.
        a.mainWebView.getWebChromeClient().onReceivedTitle(a.mainWebView, "Site title");
        assertEquals("Site title", a.searchText.getText().toString());
        a.searchText.setText("example.com/page");
        // Only an ACTION_DOWN Enter event is sent. The expected URL is computed with formatUrl
        // itself, so this checks that Enter routes the typed text through formatUrl, not what
        // formatUrl makes of it.
        a.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(a.formatUrl("example.com/page"), web(a).getLastLoadedUrl());
    }

    @Test
    public void navigationBarMovesAndDimsButtons() {
        MainActivity a = start();
        // With an empty history, finishing a page leaves the back button dimmed to image alpha 120
        // out of 255.
        a.mainWebView.getWebViewClient().onPageFinished(a.mainWebView, "http://127.0.0.1:8080/");
        assertEquals(120, ((android.widget.ImageButton) a.findViewById(R.id.btnBack1)).getImageAlpha());
        // Two pushed entries leave the shadow on /b with one step back and none forward, so the
        // next onPageFinished sets back to 255 and forward to 120.
        web(a).pushEntryToHistory("http://127.0.0.1:8080/a");
        web(a).pushEntryToHistory("http://127.0.0.1:8080/b");
        a.mainWebView.getWebViewClient().onPageFinished(a.mainWebView, "http://127.0.0.1:8080/b");
        assertEquals(255, ((android.widget.ImageButton) a.findViewById(R.id.btnBack1)).getImageAlpha());
        assertEquals(120, ((android.widget.ImageButton) a.findViewById(R.id.btnForward1)).getImageAlpha());
        // Each button press is checked through the shadow's invocation counter, one call per
        // click.
        a.findViewById(R.id.btnBack1).performClick();
        assertEquals(1, web(a).getGoBackInvocations());
        a.findViewById(R.id.btnForward1).performClick();
        assertEquals(1, web(a).getGoForwardInvocations());
        // Home reloads whatever homeUrl holds, not a fixed address.
        a.findViewById(R.id.btnHome1).performClick();
        assertEquals(a.homeUrl, web(a).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackElseTwoPressToast() {
        MainActivity a = start();
        web(a).pushEntryToHistory("http://127.0.0.1:8080/a");
        web(a).pushEntryToHistory("http://127.0.0.1:8080/b");
        // With history present, the back key is spent on goBack, once, and does not reach the exit
        // path.
        a.onBackPressed();
        assertEquals(1, web(a).getGoBackInvocations());
        // The exit button is pressed only after a 3000 ms wait, and the check is that it raises a
        // toast carrying that string resource.
        idle(3000);
        a.findViewById(R.id.btnExit1).performClick();
        assertEquals(a.getString(R.string.ahfgcaebeji), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogPlainAndWithAd() {
        // Without this flag set first, exit() would not raise the confirmation dialog checked
        // below.
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        MainActivity a = start();
        a.exit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.gjbggiajeal), shadowOf(dialog).getTitle().toString());
        // The positive button of the plain exit dialog finishes the activity.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        // Turning ads on with an app key and an info-flow id, then re-running AppUtils.initApp,
        // makes the next activity's exit() show an AdConfirmDialog instead of the plain dialog.
        AppConfig.replaceflag_IS_SHOW_AD = true;
        AppConfig.replaceflag_CSJ_APP_KEY = "app";
        AppConfig.replaceflag_infoFlowAd = "exit";
        app.ad.AppUtils.initApp(org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity b = start();
        b.exit();
        AdConfirmDialog adDialog = (AdConfirmDialog) ShadowDialog.getLatestDialog();
        idle(10);
        View content = ((ViewGroup) adDialog.findViewById(android.R.id.content)).getChildAt(0);
        // The ad dialog's first content child must be laid out at the full screen width, read from
        // the display metrics.
        assertEquals(b.getResources().getDisplayMetrics().widthPixels, content.getWidth());
        // tv_confirm is the ad dialog's confirm control and, like the plain dialog's positive
        // button, finishes the activity.
        adDialog.findViewById(R.id.tv_confirm).performClick();
        idle(10);
        assertTrue(b.isFinishing());
    }

    @Test
    public void innerLinksStayOuterLinksOpenABrowserApp() {
        MainActivity a = start();
        assertEquals(false, a.mainWebView.getWebViewClient().shouldOverrideUrlLoading(a.mainWebView, "http://localhost:8080/a"));
        Intent view = new Intent("", null).setData(Uri.parse("http://other.example/"));
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser.app";
        info.activityInfo.name = "Browser";
        // Registering a browser activity for an intent carrying the outside URL lets the package
        // manager report an app able to open it.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, info);
        // true means the link was handed off. The started intent is a chooser whose EXTRA_INTENT
        // wraps a view intent for that exact URL.
        assertTrue(a.mainWebView.getWebViewClient().shouldOverrideUrlLoading(a.mainWebView, "http://other.example/"));
        Intent started = shadowOf(a).getNextStartedActivity();
        Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://other.example/", chosen.getDataString());

        // An intent: URI naming this app's own FileChooserActivity still starts an activity, but
        // with no component, so the explicit target is dropped before launch.
        a.startThirdpartyApp("intent:#Intent;component=app.webshell/.FileChooserActivity;end");
        assertNull(shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void pullToRefreshReloads() {
        // Pull-down mode must be on before start, or the refresh frame checked below is not made
        // visible.
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        MainActivity a = start();
        PtrClassicFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // In pull-down mode the page view carries the webview2 id.
        assertEquals(R.id.webview2, a.mainWebView.getId());
        // The handler is read by reflection from the frame's mPtrHandler field so its callbacks
        // can be called directly.
        PtrHandler handler = ReflectionHelpers.getField(frame, "mPtrHandler");
        // The header argument is null. The check passes on a page with no scroll, which is how a
        // fresh test page sits.
        assertTrue(handler.checkCanDoRefresh(frame, a.mainWebView, null));
        handler.onRefreshBegin(frame);
        // Beginning a refresh reloads the page exactly once.
        assertEquals(1, web(a).getReloadInvocations());
    }

    /**
     * A JsResult that records whether confirm or cancel was called last; answer stays null if
     * neither was.
     */
    static class Result implements JsResult {
        String answer;

        public void cancel() {
            answer = "cancel";
        }

        public void confirm() {
            answer = "confirm";
        }
    }

    @Test
    public void pageDialogsAnswerTheirResults() {
        MainActivity a = start();
        Result alert = new Result();
        a.mainWebView.getWebChromeClient().onJsAlert(a.mainWebView, "", "hello", alert);
        // The alert's positive button must confirm the JsResult, or the page's alert() call never
        // returns.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("confirm", alert.answer);
        Result confirm = new Result();
        a.mainWebView.getWebChromeClient().onJsConfirm(a.mainWebView, "", "sure?", confirm);
        // The negative button of a JS confirm answers cancel, which the page sees as false.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("cancel", confirm.answer);

        List<String> granted = new ArrayList<>();
        a.mainWebView.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:8080",
                (origin, allow, retain) -> granted.add(origin + allow));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(granted.contains("http://127.0.0.1:8080true"));
    }

    @Test
    public void pageCameraRequestIsGranted() {
        MainActivity a = start();
        String[] wanted = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        List<String> granted = new ArrayList<>();
        // The fake request grants whatever array it is given and ignores deny, so granted ends up
        // holding exactly the resources the handler passed to grant.
        a.mainWebView.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("http://127.0.0.1:8080");
            }

            public String[] getResources() {
                return wanted;
            }

            public void grant(String[] resources) {
                granted.addAll(java.util.Arrays.asList(resources));
            }

            public void deny() {
            }
        });
        // The grant is checked only after idle(10), so the answer may come from posted work rather
        // than inside onPermissionRequest.
        idle(10);
        assertEquals(java.util.Arrays.asList(wanted), granted);
    }

    @Test
    public void fullScreenVideoShowsOverBarsAndHidingRestores() {
        MainActivity a = start();
        View video = new View(a);
        boolean[] hidden = {false};
        // The custom-view callback flips hidden[0], which shows whether onHideCustomView calls
        // back into the page.
        a.mainWebView.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        idle(10);
        // Showing the video attaches it to a parent and hides the top bar, the bottom bar and the
        // web view.
        assertNotNull(video.getParent());
        assertEquals(View.GONE, a.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(View.GONE, a.mainWebView.getVisibility());
        a.mainWebView.getWebChromeClient().onHideCustomView();
        // Hiding detaches the video, calls the callback and brings the bars and the page back.
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, a.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(View.VISIBLE, a.mainWebView.getVisibility());
    }

    @Test
    public void progressRunsToTheEndAndHides() {
        MainActivity a = start();
        // Progress is preset to 95 so that a report of 100 leaves only a short run to the end;
        // after 500 ms the value is 100 and the bar is gone.
        a.pageController.mCurProgress = 95;
        a.mainWebView.getWebChromeClient().onProgressChanged(a.mainWebView, 100);
        idle(500);
        assertEquals(100, a.pageController.mCurProgress);
        assertEquals(View.GONE, a.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void noCopyModeEatsLongPressAndDestroyLetsGo() {
        AppConfig.replaceflag_IS_CAN_COPY = false;
        // Built through an ActivityController, not start(), so the same activity can be destroyed
        // below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        View inner = a.mainWebView.getView();
        // true from the long-click listener consumes the press, so the page gets no text-selection
        // menu.
        assertTrue(shadowOf(inner).getOnLongClickListener().onLongClick(inner));
        // the clipboard's service name is hidden (empty): clearing finds no clipboard and does nothing
        idle(2500);
        c.destroy();
        idle(2500);
        // After destroy and the wait, the paused main looper reports Duration.ZERO for its next
        // task, meaning no delayed work is left queued.
        assertEquals(java.time.Duration.ZERO, shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());
        // Destroy must also take the activity off the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void launchLinkLoadsInsteadOfHomeAndNewIntentLoadsAnother() {
        // A launch VIEW intent replaces the home page as the first load.
        MainActivity a = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/link")));
        assertEquals("http://127.0.0.1:8080/link", web(a).getLastLoadedUrl());
        // A later VIEW intent delivered to the running activity loads its URL straight away.
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/other")));
        assertEquals("http://127.0.0.1:8080/other", web(a).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests of the download paths: the page download listener, the wifi and mobile prompts
 * with the panel's pause and resume, the JavaScript blob bridge, saving a long-pressed image, and
 * the local-name rules. setUp fills a 64 KiB pattern, serves it as file.bin from a temp folder
 * through FileServer, starts MainActivity, adds an external storage dir and grants storage access;
 * tearDown stops the server. The prompt tests run DownloadPromptTask, press OK and then start
 * FileDownloader's service by hand, since Robolectric only records started services.
 */
package app.webshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.ad.AppUtils;
import stubs.server.FileServer;

/** Downloads, blob and image saving. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {
    static final byte[] DATA = new byte[64 * 1024];
    FileServer server;
    MainActivity a;
    String url;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < DATA.length; i++) {
            // (byte) i wraps every 256, so index 256 holds 0 and index 300 holds 44; a block
            // written in the wrong place would show in the comparisons.
            DATA[i] = (byte) i;
        }
        File dir = Files.createTempDirectory("srv").toFile();
        Files.write(new File(dir, "file.bin").toPath(), DATA);
        server = new FileServer(dir);
        url = server.url("file.bin");
        a = ShellTest.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The permission check is asserted true up front, so later failures can't come from a
        // missing grant.
        assertTrue(a.checkPermission());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fakes a connected network of the given type, which decides whether the wifi or the
        // mobile prompt text appears.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the prompt and presses its OK; returns the prompt. */
    AlertDialog promptAndAccept() {
        new DownloadPromptTask(a, a, url).run();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the work posted by the click 10 ms on the main looper before the started service
        // is looked up.
        ShellTest.idle(10);
        // FileDownloader keeps the first application it saw: its service may have been asked of an earlier one
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Builds the recorded service and runs its start command, so FileDownloader can connect
        // and run the task.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        return prompt;
    }

    File target() {
        // Where the add listener writes file.bin: the app's external Downloads folder.
        return new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "file.bin");
    }

    @Test
    public void pageDownloadOfAnyUrlGoesTheBlobWay() throws Exception {
        // Every URL given to the listener takes the blob route. The test waits for the page to
        // load the URL written twice back to back, then checks the dgjbiihfect toast.
        web(a).getDownloadListener().onDownloadStart(url, "ua", "", "application/octet-stream", DATA.length);
        await(() -> (url + url).equals(web(a).getLastLoadedUrl()));
        assertEquals(a.getString(R.string.dgjbiihfect), ShadowToast.getTextOfLatestToast());
        assertEquals(url + url, web(a).getLastLoadedUrl());
    }

    @Test
    public void downloadsSwitchedOffToastAndStop() throws Exception {
        // The switch is static, so finally restores it for the tests that follow.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        try {
            web(a).getDownloadListener().onDownloadStart(url, "ua", "", "", 0);
            await(() -> ShadowToast.getLatestToast() != null);
            // With downloads off, the daedgechecc toast is shown and the download panel stays
            // hidden.
            assertEquals(a.getString(R.string.daedgechecc), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, a.downloadLayout.getVisibility());
        } finally {
            AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = true;
        }
    }

    @Test
    public void wifiPromptDownloadsIntoAppFolderPauseAndAddResume() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Stores the attachment name for the URL first, so the prompt and the saved file use
        // file.bin.
        AppUtils.putEndLocalName(url, "[attachment; filename=\"file.bin\"]");
        AlertDialog prompt = promptAndAccept();
        assertEquals(String.format(a.getString(R.string.feacaiadeei), "file.bin"), shadowOf(prompt).getMessage().toString());
        assertEquals(View.VISIBLE, a.downloadLayout.getVisibility());
        // Pausing enables add and disables pause at once, before any download callback arrives.
        a.downloadPauseButton.performClick();
        assertTrue(a.downloadAddButton.isEnabled());
        assertFalse(a.downloadPauseButton.isEnabled());
        // as a user would, resume once the paused download's threads have let go of it
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith("com.liulishuo.filedownloader.download.")));
        // Add restarts the same URL into the same path and disables itself; the run's end is seen
        // when completed disables pause.
        a.downloadAddButton.performClick();
        assertFalse(a.downloadAddButton.isEnabled());
        // the first run may have ended before the pause: wait for this run's end
        await(() -> !a.downloadPauseButton.isEnabled());
        // On completion the label shows the target path, and the file must equal DATA byte for
        // byte, so the resumed run wrote the whole file.
        assertEquals(target().getPath(), a.downloadInfoLabel.getText().toString());
        assertTrue(java.util.Arrays.equals(DATA, Files.readAllBytes(target().toPath())));
    }

    @Test
    public void mobilePromptStartsDownloadAndCancelHidesPanel() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        AlertDialog prompt = promptAndAccept();
        // On mobile data the prompt shows the iabbdefceec text instead of the file name.
        assertEquals(a.getString(R.string.iabbdefceec), shadowOf(prompt).getMessage().toString());
        assertEquals(View.VISIBLE, a.downloadLayout.getVisibility());
        // Cancel hides the panel and leaves add enabled.
        a.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, a.downloadLayout.getVisibility());
        assertTrue(a.downloadAddButton.isEnabled());
    }

    @Test
    public void blobBridgeWritesTheFile() throws Exception {
        // Fetches the bridge object registered on the web view and calls getBase64FromBlobData by
        // reflection, the way a page script would.
        Object bridge = web(a).getJavascriptInterface("");
        Method m = bridge.getClass().getMethod("getBase64FromBlobData", String.class, String.class);
        m.setAccessible(true);
        // The bridge gets the data as Base64 without line breaks plus a file name, decodes it into
        // the Downloads folder and toasts the saved path.
        m.invoke(bridge, Base64.encodeToString(DATA, Base64.NO_WRAP), "blob.bin");
        ShellTest.idle(10);
        File file = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "blob.bin");
        assertTrue(java.util.Arrays.equals(DATA, Files.readAllBytes(file.toPath())));
        assertEquals(file.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnImageOffersChoicesAndSaves() throws Exception {
        // Builds an image hit result whose address is a data: URL holding DATA as PNG-typed
        // Base64, and installs it on the shadow web view.
        android.webkit.WebView.HitTestResult hit = ReflectionHelpers.callConstructor(android.webkit.WebView.HitTestResult.class);
        ReflectionHelpers.callInstanceMethod(hit, "setType", ClassParameter.from(int.class, android.webkit.WebView.HitTestResult.IMAGE_TYPE));
        ReflectionHelpers.callInstanceMethod(hit, "setExtra", ClassParameter.from(String.class,
                "data:image/png;base64," + Base64.encodeToString(DATA, Base64.NO_WRAP)));
        web(a).setHitTestResult(hit);
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The long press is consumed and offers four choices, and item 0 saves the image.
        assertTrue(shadowOf(ShellTest.page(a)).getOnLongClickListener().onLongClick(ShellTest.page(a)));
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(choices).getItems().length);
        shadowOf(choices).clickOnItem(0);
        ShellTest.idle(10);
        File[] saved = dir.listFiles((d, n) -> n.endsWith(".png"));
        // Exactly one .png is saved and its bytes equal DATA, which shows the data URL was
        // decoded.
        assertEquals(1, saved.length);
        assertTrue(java.util.Arrays.equals(DATA, Files.readAllBytes(saved[0].toPath())));
    }

    @Test
    public void localNameRules() {
        String q = "http://h/a/b.png?x=1";
        // With no stored name, getLocalName returns the URL itself, query and all.
        assertEquals(q, AppUtils.getLocalName(q));
        AppUtils.putEndLocalName(q, "[attachment; filename=\"b.png\"]");
        AppUtils.putEndLocalName(q, "[attachment; filename=\"other.png\"]");
        // The first name stored for a URL is kept: the later other.png doesn't replace b.png.
        assertEquals("b.png", AppUtils.getLocalName(q));
        AppUtils.putEndLocalName("http://h/c", "plain.txt");
        // A value not in the attachment form is kept whole as the name.
        assertEquals("plain.txt", AppUtils.getLocalName("http://h/c"));
    }

    static org.robolectric.shadows.ShadowWebView web(MainActivity a) {
        // Delegates to ShellTest.web to get the activity's shadow web view.
        return ShellTest.web(a);
    }
}

/*
 * Robolectric tests for the update check, the registration dialog and HttpManager's URL building.
 * The update tests write a version.txt and an app.apk into a temp folder, serve it with a local
 * FileServer, run UpdateChecker.show against it and read the newest AlertDialog. The register
 * tests call RegisterDialog.show and drive its buttons and key events. Every dialog click idles
 * the main looper afterwards, so work posted by the click handlers has run before the asserts.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.util.HttpManager;
import app.webshell.MainActivity;
import app.webshell.AppTestBase;
import stubs.server.FileServer;

/** Version check and machine registration. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndRegisterTest extends AppTestBase {
    /**
     * Set by updateDialog or by a test; stopServer stops it after each test when it is not null.
     */
    FileServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Button handlers may post work to the main looper, and idling runs that work before the
        // caller looks for the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog updateDialog(MainActivity a, String version) throws Exception {
        File dir = Files.createTempDirectory("srv").toFile();
        Files.write(new File(dir, "app.apk").toPath(), "new app".getBytes());
        server = new FileServer(dir);
        // version.txt holds the test's key=value lines followed by a url= line that points at the
        // served apk, e.g. versionCode=2, mustUpdate=0, then url=.../app.apk.
        Files.write(new File(dir, "version.txt").toPath(), (version + "url=" + server.url("app.apk") + "\n").getBytes());
        // The dialog already showing is kept so a new one can be told apart; if none appears
        // within await's limit, null is returned.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        UpdateChecker.show(a, server.url("version.txt"), true);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == before ? null : d;
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsAndOpens() throws Exception {
        MainActivity a = start();
        AlertDialog d = updateDialog(a, "versionCode=2\nmustUpdate=0\n");
        assertNotNull(d);
        // The offer's message ends with the apk's address, which shows the url line was read.
        assertTrue(shadowOf(d).getMessage().toString().endsWith("/app.apk"));
        click(d, AlertDialog.BUTTON_POSITIVE);
        File file = new File(a.getExternalFilesDir(null), "app.apk");
        // The file is complete at 7 bytes ("new app"). The wait also requires the next dialog, the
        // one with a negative button, to be up.
        await(() -> file.length() == 7 && ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE) != null);
        assertEquals("new app", new String(Files.readAllBytes(file.toPath())));
        AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("app.apk", shadowOf(open).getMessage().toString());
        click(open, AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The apk is opened through a content URI with the app.webshell authority and a read
        // grant, so another app can read a file held in this app's storage.
        assertEquals("content", intent.getData().getScheme());
        assertEquals("app.webshell", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void equalVersionShowsNoDialog() throws Exception {
        MainActivity a = start();
        // versionCode=1 equals the running app's version, so no dialog follows.
        assertNull(updateDialog(a, "versionCode=1\n"));
    }

    @Test
    public void refusingForcedUpdateExits() throws Exception {
        MainActivity a = start();
        AlertDialog d = updateDialog(a, "versionCode=5\n");
        // The dialog consumes the search key, so that key can't close it.
        assertTrue(d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        final int[] exits = {0};
        SecurityManager old = System.getSecurityManager();
        // System.exit must not end the test JVM. A SecurityManager counts exit calls and throws
        // instead, allows every other permission, and the old manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                throw new SecurityException("exit");
            }
        });
        try {
            click(d, AlertDialog.BUTTON_NEGATIVE);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        // The negative button asked for exactly one exit.
        assertEquals(1, exits[0]);
    }

    @Test
    public void serverDownToastsTheError() throws Exception {
        MainActivity a = start();
        server = new FileServer(Files.createTempDirectory("srv").toFile());
        String url = server.url("version.txt");
        // The server is stopped before use so its address refuses connections. server is set to
        // null so stopServer doesn't stop it a second time.
        server.stop();
        server = null;
        UpdateChecker.show(a, url, true);
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast carries the exception's name, here a ConnectException from the refused
        // connection.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }

    @Test
    public void registerDialogShowsMachineCodeAndRefusesWrongCode() {
        MainActivity a = start();
        RegisterDialog.show(a, "tips", "secret");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout layout = (LinearLayout) shadowOf(d).getView();
        // Child 2 of the dialog's layout holds the machine code from getUniqueId, and child 4 is
        // where a code is typed.
        assertEquals(RegisterDialog.getUniqueId(a), ((EditText) layout.getChildAt(2)).getText().toString());
        ((EditText) layout.getChildAt(4)).setText("abcdef17");
        int toasts = ShadowToast.shownToastCount();
        click(d, AlertDialog.BUTTON_POSITIVE);
        // A wrong code shows one toast and the dialog stays up. The back key is consumed as well,
        // so it can't close the dialog.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(d.isShowing());
        assertTrue(d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(d.isShowing());
    }

    @Test
    public void expiredRecordShowsExpiryThenRegisterWhoseExitClosesApp() {
        MainActivity a = start();
        // Stores a date one day (86400000 ms) in the past, so the record counts as expired.
        ConfigStore.SetConfig(a, "", new Date(System.currentTimeMillis() - 86400000L).toString());
        RegisterDialog.show(a, "tips", "secret");
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(expired.isShowing());
        // The expiry notice is a plain message dialog with no custom view, and a back press leaves
        // it open.
        assertNull(shadowOf(expired).getView());
        expired.onBackPressed();
        assertTrue(expired.isShowing());
        // The notice's negative button leads to the register dialog, whose own negative button
        // finishes the activity.
        click(expired, AlertDialog.BUTTON_NEGATIVE);
        AlertDialog register = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(expired.isShowing());
        assertNotNull(shadowOf(register).getView());
        click(register, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void getUrlJoinsParams() {
        Map<String, String> p = new LinkedHashMap<>();
        // With no params the URL comes back unchanged. Params are added in map order, after ? or,
        // when the URL already has a query, after &.
        assertEquals("http://h/v", new HttpManager().getUrl("http://h/v", p));
        p.put("a", "1");
        p.put("b", "2");
        assertEquals("http://h/v?a=1&b=2", new HttpManager().getUrl("http://h/v", p));
        assertEquals("http://h/v?x=0&a=1&b=2", new HttpManager().getUrl("http://h/v?x=0", p));
    }
}

/*
 * Robolectric tests of WebViewPanel's wiring and of helper libraries: CryptoUtils' plain text,
 * FileUtils' decoding, writing and folder sizes, and StorageUtils' size formatting. The file tests
 * work in a JUnit TemporaryFolder that is removed after each test.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.StorageUtils;
import app.net.util.CryptoUtils;
import app.net.util.FileUtils;
import app.webshell.MainActivity;
import app.webshell.R;
import app.webshell.AppTestBase;

/** The web view panel and the library calls. */
@RunWith(RobolectricTestRunner.class)
public class PanelAndLibraryTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void panelHoldsItsWebViewReloadsAndShowsSearch() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewPanel panel = new WebViewPanel(host);
        // The panel's web view sits directly inside the root layout with id rl_webview_root.
        assertSame(panel.rootView.findViewById(R.id.rl_webview_root), panel.getWebView().getParent());
        panel.rootView.findViewById(R.id.mike_icon).performClick();
        // A click on the mike icon reloads once, counted on the android.webkit.WebView returned by
        // getView.
        assertEquals(1, shadowOf((android.webkit.WebView) panel.getWebView().getView()).getReloadInvocations());
        panel.rootView.findViewById(R.id.rl_searchbg).performClick();
        // Tapping the search background moves focus to the host activity's search field.
        assertTrue(host.findViewById(R.id.search_text).isFocused());
    }

    @Test
    public void plainTextJoinsValuesInKeyOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("c", "3");
        params.put("a", "1");
        // Values are joined in key order a, b, c whatever the insertion order, so 1, 2, 3 gives
        // 123; null params give an empty string.
        assertEquals("123", CryptoUtils.generatePlainText(params));
        assertEquals("", CryptoUtils.generatePlainText(null));
        // the digest's name is hidden (empty): no digest is had
        assertNull(CryptoUtils.getEncryptSign(params));
    }

    @Test
    public void decodeFileWritesTheBytesOfSeveralBlocks() throws Exception {
        // 600 KiB of seeded random bytes, Base64 encoded without line breaks, so the decoder must
        // handle input spanning several blocks and write all of it.
        byte[] data = new byte[600 * 1024];
        new Random(1).nextBytes(data);
        File out = new File(dir.getRoot(), "blob.bin");
        FileUtils.DecodeFile(Base64.encodeToString(data, Base64.NO_WRAP), out.getPath());
        assertArrayEquals(data, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void writeFileAppendsOrOverwritesAsTold() throws Exception {
        File f = new File(dir.getRoot(), "t.txt");
        // true appends, so ab then cd gives abcd; false overwrites with x; the two-argument form
        // replaces the contents too.
        FileUtils.writeFile(f.getPath(), "ab", true);
        FileUtils.writeFile(f.getPath(), "cd", true);
        assertEquals("abcd", new String(Files.readAllBytes(f.toPath())));
        FileUtils.writeFile(f.getPath(), "x", false);
        assertEquals("x", new String(Files.readAllBytes(f.toPath())));
        FileUtils.writeFile(f.getPath(), "whole");
        assertEquals("whole", new String(Files.readAllBytes(f.toPath())));
    }

    @Test
    public void folderSizeAddsNestedFiles() throws Exception {
        File sub = dir.newFolder("a", "b");
        Files.write(new File(dir.getRoot(), "one").toPath(), new byte[10]);
        Files.write(new File(sub, "two").toPath(), new byte[32]);
        // 10 bytes at the top plus 32 bytes two folders down add up to 42, so the size walks into
        // subfolders.
        assertEquals(42, FileUtils.getFolderSize(dir.getRoot().getPath()));
    }

    @Test
    public void formatSizePicksItsUnitBySize() {
        // Below 1024 bytes the number is shown plain. 2048 bytes becomes 2.0 of the next unit, and
        // 3 MiB and 5 GiB follow the same pattern, each written with one decimal through
        // StorageUtils.format.
        assertEquals("500", StorageUtils.formatSize(500));
        assertEquals(StorageUtils.format(2.0, 1), StorageUtils.formatSize(2048));
        assertEquals(StorageUtils.format(3.0, 1), StorageUtils.formatSize(3L * 1024 * 1024));
        assertEquals(StorageUtils.format(5.0, 1), StorageUtils.formatSize(5L * 1024 * 1024 * 1024));
    }
}

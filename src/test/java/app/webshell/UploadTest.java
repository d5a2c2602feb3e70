/*
 * Tests how files and scanned codes reach the page. choose() raises the page's file chooser
 * through MainActivity's chrome client, picks a dialog item and returns the matching
 * start-for-result request. Each test then feeds a result to onActivityResult and checks what the
 * page's Got callback received, and that the activity's callback field is cleared. Further tests
 * cover the QR icon and CameraActivity, which is fed a synthesized QR code inside a camera frame,
 * and the separate FileChooserActivity. start, web and idle come from ShellTest.
 */
package app.webshell;

import static app.webshell.ShellTest.start;
import static app.webshell.ShellTest.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.ad.X5WebView;
import bhdhchajeal.gbjbgijdeim.fbbafgfbebn.aedhfbdiecj.activity.CameraActivity;

/** Page uploads, QR camera, file chooser screen. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends AppTestBase {

    /**
     * Keeps every value delivered, in order, so a test can check both the value and that it was
     * delivered exactly once.
     */
    static class Got<T> implements ValueCallback<T> {
        final List<T> values = new ArrayList<>();

        public void onReceiveValue(T value) {
            values.add(value);
        }
    }

    /**
     * The chooser dialog may be a framework or an AppCompat AlertDialog, so both are handled. The
     * item click passes a null view, with i as both position and id.
     */
    static void item(int i) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView();
        list.performItemClick(null, i, i);
        ShellTest.idle(10);
    }

    /** The page's file input, then item {@code choice} of the dialog; returns the request sent. */
    static ShadowActivity.IntentForResult choose(MainActivity a, Got<Uri[]> page, int choice) {
        // The chooser params are null, so the dialog has to work without accept types.
        a.mainWebView.getWebChromeClient().onShowFileChooser(a.mainWebView, page, null);
        ShellTest.idle(10);
        item(choice);
        ShadowActivity.IntentForResult sent;
        // Drains the started-for-result queue, skipping any request not coded 11 or
        // FILE_CHOOSER_REQUEST_CODE; if none matches, null is returned and the caller fails on it.
        do {
            sent = shadowOf(a).getNextStartedActivityForResult();
        } while (sent != null && sent.requestCode != 11 && sent.requestCode != MainActivity.FILE_CHOOSER_REQUEST_CODE);
        return sent;
    }

    @Test
    public void oneFileReachesThePage() {
        MainActivity a = start();
        Got<Uri[]> page = new Got<>();
        ShadowActivity.IntentForResult sent = choose(a, page, 1);
        // Item 1 sends a system chooser intent rather than a bare content request.
        assertEquals(Intent.ACTION_CHOOSER, sent.intent.getAction());
        Uri picked = Uri.parse("content://files/1");
        // A single data Uri comes back to the page as a one-element array.
        a.onActivityResult(sent.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, page.values.get(0));
        // Once delivered, the Lollipop-and-later callback is released.
        assertNull(a.filePathCallbackAboveL);
    }

    @Test
    public void severalFilesReachThePage() {
        MainActivity a = start();
        Got<Uri[]> page = new Got<>();
        // Item 2 is answered with several files. Their ClipData items reach the page as an array
        // in item order.
        ShadowActivity.IntentForResult sent = choose(a, page, 2);
        Uri one = Uri.parse("content://files/1");
        Uri two = Uri.parse("content://files/2");
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent result = new Intent();
        result.setClipData(clip);
        a.onActivityResult(sent.requestCode, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{one, two}, page.values.get(0));
    }

    @Test
    public void cameraPhotoReachesThePage() {
        // FileProvider keeps the roots of an earlier test's files dir: let it read this test's
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.content.FileProvider.class, "sCache")).clear();
        MainActivity a = start();
        Got<Uri[]> page = new Got<>();
        // Item 0 takes a photo; its request uses code 11, the other code choose() accepts.
        ShadowActivity.IntentForResult sent = choose(a, page, 0);
        assertEquals(11, sent.requestCode);
        Uri photo = sent.intent.getParcelableExtra("");
        // The output Uri handed to the camera is a FileProvider Uri whose authority is the app's
        // package name.
        assertEquals(a.getPackageName(), photo.getAuthority());
        // The result carries no data, yet the page still receives the photo Uri, so the activity
        // must keep the Uri it sent out.
        a.onActivityResult(11, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, page.values.get(0));
    }

    @Test
    public void cancelHandsNullAndFreesCallback() {
        MainActivity a = start();
        Got<Uri[]> page = new Got<>();
        ShadowActivity.IntentForResult sent = choose(a, page, 1);
        // A cancel delivers exactly one null, so the page's input is released rather than left
        // waiting.
        a.onActivityResult(sent.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(1, page.values.size());
        assertNull(page.values.get(0));
        assertNull(a.filePathCallbackAboveL);

        Got<Uri> old = new Got<>();
        // openFileChooser is the older single-Uri callback path. Cancelling its dialog also
        // delivers one null and clears uploadCallback.
        a.mainWebView.getWebChromeClient().openFileChooser(old, "", "");
        ShellTest.idle(10);
        ShadowDialog.getLatestDialog().cancel();
        ShellTest.idle(10);
        assertEquals(1, old.values.size());
        assertNull(old.values.get(0));
        assertNull(a.uploadCallback);
    }

    /**
     * Registers a single back-facing camera at index 0 with ShadowCamera; before this, the shadow
     * reports no cameras.
     */
    static void addCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    static void qrIcon(MainActivity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // The QR icon raises a dialog, whose first item starts scanning.
        a.findViewById(R.id.QR_code_icon).performClick();
        ShellTest.idle(10);
        item(0);
    }

    @Test
    public void qrIconOpensCameraScreenElseToasts() {
        MainActivity a = start();
        qrIcon(a);
        // With no camera registered yet, scanning only shows a toast.
        assertEquals(a.getString(R.string.ajdaebfeegd), ShadowToast.getTextOfLatestToast());

        addCamera();
        qrIcon(a);
        // Once a camera exists, the same path starts CameraActivity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void qrCodeInCameraFrameLoadsItsUrl() throws Exception {
        MainActivity a = start();
        addCamera();
        CameraActivity scan = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The activity's opened camera is read by reflection so its preview size can be used and
        // it can be passed back into onPreviewFrame.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 preview frame holds width*height luma bytes plus half as many chroma bytes;
        // a 640 by 480 preview, for example, needs 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 everywhere makes an all-white luma plane as the background.
        java.util.Arrays.fill(frame, (byte) 255);
        String url = "http://127.0.0.1:8080/scanned";
        // The code is drawn as a square of the shorter preview side so that it fits inside the
        // luma plane.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module sets luma byte y*width+x to black, filling the plane row by
                    // row from its top-left corner; the chroma bytes stay untouched.
                    frame[y * size.width + x] = 0;
                }
            }
        }
        // Decoding the frame makes MainActivity load the formatted URL and finishes the camera
        // screen.
        scan.onPreviewFrame(frame, camera);
        ShellTest.idle(10);
        assertEquals(a.formatUrl(url), web(a).getLastLoadedUrl());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void fileChooserScreenReturnsPickedFileOrNullOnCancel() {
        FileChooserActivity f = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        X5WebView view = f.findViewById(R.id.web_filechooser);
        Got<Uri[]> page = new Got<>();
        // FileChooserActivity hosts its own web view, and its chrome client starts a system
        // chooser as well.
        view.getWebChromeClient().onShowFileChooser(view, page, null);
        ShadowActivity.IntentForResult sent = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, sent.intent.getAction());
        Uri picked = Uri.parse("content://files/3");
        f.onActivityResult(sent.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, page.values.get(0));

        view.getWebChromeClient().onShowFileChooser(view, page, null);
        // The cancel is sent with request code 0 and still reaches the page as null, the second
        // value in page.
        f.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(2, page.values.size());
        assertNull(page.values.get(1));
    }
}

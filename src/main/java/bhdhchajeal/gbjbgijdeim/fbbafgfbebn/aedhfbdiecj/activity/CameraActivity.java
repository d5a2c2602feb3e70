/*
 * Opens camera 0 in onCreate and fills the screen with a SurfaceView. The preview starts only in
 * surfaceCreated, because it needs the surface's holder as its display. Every preview frame goes
 * to onPreviewFrame, which tries to decode a QR code with ZXing. The first success posts the text
 * under permissionRequestCode on the event bus and finishes the activity. onDestroy detaches the
 * frame callback before it stops and releases the camera.
 */
package bhdhchajeal.gbjbgijdeim.fbbafgfbebn.aedhfbdiecj.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.ad.EventBusHelper;
import app.ad.EventMessage;
import app.webshell.MainApplication;

// Reads a QR code from the camera preview and hands its text to MainActivity
public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        // Camera.open throws a RuntimeException when the camera is missing or busy, and that would
        // end onCreate here.
        camera = Camera.open(0);
        camera.setPreviewCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            EventBusHelper.sendEvent(new EventMessage<>(MainApplication.permissionRequestCode, result.getText()));
            finish();
        } catch (Exception e) {
            // no code in this frame
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared first so that no frame arrives while the camera is being stopped
        // and released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        super.onDestroy();
    }
}

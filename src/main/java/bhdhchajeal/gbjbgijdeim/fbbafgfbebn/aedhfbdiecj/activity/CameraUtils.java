/*
 * Tells whether camera 0 can be used. The answer is false when there are no cameras or when
 * opening it throws; otherwise the camera is opened and released at once.
 */
package bhdhchajeal.gbjbgijdeim.fbbafgfbebn.aedhfbdiecj.activity;

import android.hardware.Camera;

public class CameraUtils {

    public static boolean isCameraCanUse() {
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        try {
            Camera camera = Camera.open(0);
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

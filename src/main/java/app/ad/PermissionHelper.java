/*
 * Checks and requests Android runtime permissions and reports the outcome through a
 * ResultCallback. Before Android M it always reports true. On M or later it reports true only when
 * every listed permission is already granted. Otherwise it starts the system request and reports
 * false at once, without waiting for the user's answer, so callers must handle the later
 * permission result themselves.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.web.shell.util.ResultCallback;
import app.webshell.StringDecoder;

public class PermissionHelper {

    private static String[] PERMISSIONS_STORAGE = {
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
    };

    private static int REQUEST_PERMISSION_CODE = 2;
    public static boolean hasPermission (Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null context returns without calling the callback at all. When a request is needed the
     * context is cast to Activity, so it must be one in that case.
     */
    public static void requestPermissions(Context context, ResultCallback iHasPermission, String... permissions)
    {
        boolean needRequest = false;
        if (context == null)
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            for(String permission : permissions)
            {
                // One permission that is not granted is enough to request the whole list again,
                // including the entries already granted.
                if(ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    needRequest = true;
                    break;
                }
            }
            if(needRequest)
            {
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                if (iHasPermission != null) {
                    iHasPermission.CallBack(false);
                }
                return;
            }
            else
            {
                if (iHasPermission != null) {
                    iHasPermission.CallBack(true);
                }
                return;
            }
        }
        if (iHasPermission != null){
            iHasPermission.CallBack(true);
        }
    }
}

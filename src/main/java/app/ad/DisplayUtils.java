/*
 * Returns the status bar height in pixels from the platform dimension, or 0 when the resource
 * isn't found.
 */
package app.ad;

import android.content.Context;

public class DisplayUtils {
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

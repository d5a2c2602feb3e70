/*
 * Reads and writes string settings in the private preferences file "config", kept apart from the
 * "prefs" file PrefsUtil uses.
 */
package app.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class ConfigStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // GetConfig already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static Map<String, ?> GetAllConfig(Context context) {
        return prefs(context).getAll();
    }
}

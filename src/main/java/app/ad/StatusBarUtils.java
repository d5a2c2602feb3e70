/*
 * Sets the status bar colour and whether its icons are drawn dark, choosing one of several routes.
 * The colour is always applied first. Then a reflected Build method check, a properties check and
 * a manufacturer name match are tried in turn, with the standard light-status-bar flag as the
 * fallback. The reflective routes swallow their failures, so on an unsupported device the icons
 * keep their current colour.
 */
package app.ad;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.webshell.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtils {
    /**
     * dark set to true asks for dark icons; exactly one of the four icon routes runs after the
     * colour is set.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark,int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        } else {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        View decor = activity.getWindow().getDecorView();
        if (isFlyme()) {
            processFlyMe(dark,activity);
        } else if (isMIUI()) {
            setMIUIStatusTextColor(activity, dark);
        } else if(Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decodeString(""))){
            setOPPOStatusTextColor(dark,activity);
        } else {
            if (dark) {
                // LIGHT_STATUS_BAR needs API 23. Both cases also lay content out behind the status
                // bar and replace any system UI flags set earlier.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Returns true only if Build declares a public method with the decoded name;
     * NoSuchMethodException or any other exception gives false.
     */
    public static boolean isFlyme() {
        try {
            Build.class.getMethod(StringDecoder.decodeString(""));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads an int constant from a reflected class, then ORs it into, or masks it out of, another
     * int field of the window attributes. For example, an original 0x10 with a constant 0x200
     * becomes 0x210 for light and 0x10 otherwise. Failures are printed and ignored.
     */
    private static void processFlyMe(boolean isLightStatusBar,Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName(StringDecoder.decodeString(""));
            int value = instance.getDeclaredField(StringDecoder.decodeString("")).getInt(lp);
            Field field = instance.getDeclaredField(StringDecoder.decodeString(""));
            field.setAccessible(true);
            int oriValue = field.getInt(lp);
            if (isLightStatusBar) {
                field.set(lp, (oriValue | value));
            } else {
                field.set(lp, (oriValue & (~value)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMIUI() {
        Properties prop = new Properties();

        return prop.getProperty(StringDecoder.decodeString(""), null) != null
                || prop.getProperty(StringDecoder.decodeString(""), null) != null
                || prop.getProperty(StringDecoder.decodeString(""), null) != null;
    }

    /**
     * Tries the reflective route first. On API 23 and above a failed attempt falls back to the
     * standard flags, the same as the generic branch, while below API 23 the icons stay unchanged.
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean isLightStatusBar) {
        boolean result = processMIUI(isLightStatusBar,activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!result) {
                if (isLightStatusBar) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }


    /**
     * Calls a two-int method of the window's runtime class with (flag, flag) to set the bit or (0,
     * flag) to clear it. Returns true only when the call succeeded; any reflection failure gives
     * false.
     */
    private static boolean processMIUI(boolean isLightStatusBar, Activity activity){
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int flagValue;
                Class<?> flagHolder = Class.forName(StringDecoder.decodeString(""));
                Field field = flagHolder.getField(StringDecoder.decodeString(""));
                flagValue = field.getInt(flagHolder);
                Method flagMethod = clazz.getMethod(StringDecoder.decodeString(""), int.class, int.class);
                if(isLightStatusBar) {
                    //设置标志位
                    flagMethod.invoke(window, flagValue, flagValue);
                }else{
                    //清除标志位
                    flagMethod.invoke(window, 0, flagValue);
                }
                result = true;
            } catch (Exception ignored) {
            }

        }

        return result;
    }

    /**
     * Unlike the generic branch, this reads the current flags and toggles only one bit, leaving
     * the rest as they are. From API 23 on that bit is the platform constant; below it, the raw
     * bit 0x10 is toggled.
     */
    private static void setOPPOStatusTextColor(boolean isLightStatusBar,Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightStatusBar) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (isLightStatusBar) {
                ui |= 0x10;
            } else {
                ui &= ~0x10;
            }
        }
        // For example, current flags 0x0400 with a light bar on API 23 or later become 0x2400.
        window.getDecorView().setSystemUiVisibility(ui);
    }


}

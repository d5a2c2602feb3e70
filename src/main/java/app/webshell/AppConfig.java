/*
 * Fills the public static fields by reflection: each property whose key equals a field name sets
 * that field, converted by the field's type. Fields without a matching property keep their current
 * values, so calling init again overwrites only what the file names.
 */
package app.webshell;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * The shell's switches and settings; init() loads them from appconfig.properties beside the classes.
 */
public class AppConfig {
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_NO_PICTURE = "no_picture";
    /**
     * The only int field; its property must parse as an integer.
     */
    public static int noPicMode;

    public static String replaceflag_mHomeUrl;
    public static String replaceflag_innerDomain;
    public static String replaceflag_search_engine_baidu;
    public static String replaceflag_UserAgent;
    public static String replaceflag_INJECT_JS;
    public static String replaceflag_STATUSBARCOLOR;
    public static String replaceflag_UMENG_APPKEY;
    public static String replaceflag_CSJ_APP_KEY;
    /**
     * Used as the ad code id when AdHelper fetches an express ad.
     */
    public static String replaceflag_infoFlowAd;
    public static String replaceflag_POPVEDIOAD_SPAN;
    public static String replaceflag_TIPS_DIALOG_INFO;
    public static String replaceflag_TIPS_DIALOG_URL;
    public static String replaceflag_CHECKVERSION_URL;
    public static String replaceflag_REGMACHINE_TIPS;
    public static String replaceflag_REGMACHINE_SECRET;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME;
    public static boolean replaceflag_IS_ALLOW_CAPTURE;
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD;
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG;
    /**
     * When true, MediaUtil attaches the image long-press listener to the web view.
     */
    public static boolean replaceflag_IS_CAN_COPY;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER;
    public static boolean replaceflag_IS_FULL_SCREEN;
    public static boolean replaceflag_IS_SAVEPIC;
    public static boolean replaceflag_IS_SHOWADTIME;
    /**
     * Master switch checked before AdHelper shows a random ad.
     */
    public static boolean replaceflag_IS_SHOW_AD;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR;
    public static boolean replaceflag_IS_SHOW_CHECKVERSION;
    /**
     * Decides whether AgreeTextClickListener shows the countdown text.
     */
    public static boolean replaceflag_IS_SHOW_COUNTER;
    public static boolean replaceflag_IS_SHOW_DIRECTION;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD;
    public static boolean replaceflag_IS_SHOW_REGLAWS;
    public static boolean replaceflag_IS_SHOW_REGMACHINE;
    public static boolean replaceflag_IS_SHOW_TIPSDIALOG;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR;
    public static boolean replaceflag_IS_SHOW_WELCOME;
    public static boolean replaceflag_IS_VERTICAL;
    public static boolean replaceflag_IS_WEB_DOWNPULL;

    public static void init() {
        Properties settings = new Properties();
        // The name is looked up from the classpath root; if absent the stream is null, load
        // throws, and the catch leaves every field as it was.
        try (InputStream in = AppConfig.class.getResourceAsStream("/appconfig.properties")) {
            settings.load(in);
            for (Field field : AppConfig.class.getFields()) {
                String value = settings.getProperty(field.getName());
                if (value == null) {
                    continue;
                }
                // e.g. "replaceflag_IS_SHOW_AD=true" sets true; any text other than "true",
                // ignoring case, gives false.
                if (field.getType() == boolean.class) {
                    field.setBoolean(null, Boolean.parseBoolean(value));
                } else if (field.getType() == int.class) {
                    field.setInt(null, Integer.parseInt(value));
                } else {
                    field.set(null, value);
                }
            }
        } catch (Exception e) {
            // One exception, such as a number that fails to parse, ends the whole loop; fields
            // that getFields lists later, in no set order, stay unchanged.
            e.printStackTrace();
        }
    }
}

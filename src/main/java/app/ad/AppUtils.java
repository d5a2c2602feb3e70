/*
 * Static helpers shared across the app. initApp stores the application context, measures the
 * screen, loads stored configuration and starts the X5 web engine, and when ads are enabled it
 * also initialises the ad helpers and the TTAd SDK. getLocalName turns a download URL into a short
 * local file name. It prefers a name recorded earlier by putEndLocalName in a shared map, and
 * otherwise cuts the URL after the first known media suffix. After storage permission,
 * permissionSuccessByExternalStorage runs UpdateExternCard and then setDecorPath to derive
 * SDCardDir and CurrentAppPath, and that order matters.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import app.webshell.R;
import app.webshell.MainActivity;
import app.webshell.AppConfig;
import app.webshell.StringDecoder;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    /**
     * Application context saved by initApp and handed out by getInstance; it is null until initApp
     * runs.
     */
    private static Context instance;


    /**
     * Decoded suffixes that getLocalName searches after its primary suffix fails: image entries
     * first, in array order, then video entries.
     */
    public static String[] image_end_files;
    public static String[] vedio_end_files;
    static {
        // Filled once when the class loads, so every later read sees the decoded values.
        image_end_files =  new String[] {StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString("")};
        vedio_end_files =  new String[] {StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString("")};
    }

    public static boolean isSurportMSC = true;

    /**
     * Status bar height in pixels, set by initScreen; it stays 0 until initApp runs.
     */
    public static int sStatusBarHight = 0;

    /**
     * Display width and height in pixels, written by initScreen during initApp.
     */
    public static int screenWidth;

    public static int screenHeight;

    /**
     * Starts as just the separator. UpdateExternCard replaces it only while it still equals the
     * separator, so the external path is computed at most once.
     */
    public static String SDCardDir = File.separator;

    /**
     * Copy of SDCardDir that always ends in a separator, set by setDecorPath; empty until then.
     */
    public static String CurrentAppPath = "";

    /**
     * Maps a URL to the file name putEndLocalName stored for it. It is created lazily on the first
     * put, so getLocalName checks it for null first.
     */
    private static Map<String, String> urlFileNameMap;

    /**
     * Defaults to clearing the back stack, so the started activity becomes the only one in a new
     * task.
     */
    public static void goActivity(Activity activity, Class<?> cls) {
        goActivity(activity, cls, true);
    }

    /**
     * Does nothing on a null context. Any exception from starting the activity, such as
     * ActivityNotFoundException, is printed and swallowed.
     */
    public static void goActivity(Context context, Class<?> cls, boolean needBackStackClear) {
        if (context == null)
            return;
        try {
            Intent i = new Intent(context, cls);
            // NEW_TASK combined with CLEAR_TASK finishes every existing activity of the task
            // before the target starts.
            if (needBackStackClear) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; if no app can handle it, startActivity
     * throws to the caller.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Guesses only from the file name's extension, not the contents, and returns null for an
     * unknown extension.
     */
    public static String getMimeType(File file) {
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    /**
     * Does nothing when the view is null or has no layout params yet. Setting the params back
     * makes the view request a new layout.
     */
    public static void setLayoutParams(View view,int width,int height){
        if(view!=null){
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if(layoutParams!=null){
                layoutParams.height=height;
                layoutParams.width=width;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A name stored by putEndLocalName wins. Otherwise the lowercased URL is cut just after the
     * first occurrence of the primary suffix, then of an image suffix, then of a video suffix, and
     * the last path segment is kept. The name keeps at most its last 30 characters and loses its
     * slash.
     */
    public static String getLocalName(String imgUrl) {
        try {
            String match = StringDecoder.decodeString("");

            if (urlFileNameMap != null && urlFileNameMap.containsKey(imgUrl)) {
                return urlFileNameMap.get(imgUrl);
            }
            String localFileName = imgUrl.substring(imgUrl.lastIndexOf("/"));
            String uuid_url = md5(imgUrl);
            boolean isMatch = false;
            if (imgUrl.toLowerCase().contains(match)) {
                isMatch = true;
                int length = imgUrl.toLowerCase().indexOf(match);
                String file_end = imgUrl.toLowerCase().substring(0, length) + match;
                localFileName = file_end.substring(file_end.lastIndexOf("/"));
                // A segment with '=' or '&' came from a query string, so it is replaced by the
                // uppercase hex digest of the whole URL plus the suffix, which is distinct per
                // URL.
                if (localFileName.contains("=") || localFileName.contains("&")) {
                    localFileName = uuid_url + match;
                }
            }

            // Image suffixes are tried only when the primary one was absent. The first one found
            // anywhere in the URL wins, even inside the query string.
            if (!isMatch) {
                //判断图片格式
                for (int i = 0; i < image_end_files.length; i++) {
                    if (imgUrl.toLowerCase().contains(image_end_files[i])) {
                        isMatch = true;
                        int length = imgUrl.toLowerCase().indexOf(image_end_files[i]);
                        String file_end = imgUrl.toLowerCase().substring(0, length) + image_end_files[i];
                        localFileName = file_end.substring(file_end.lastIndexOf("/"));
                        if (localFileName.contains("=") || localFileName.contains("&")) {
                            localFileName = uuid_url + image_end_files[i];
                        }
                        break;
                    }
                }

            }


            //判断视频格式
            if (!isMatch) {
                // Same cut and trim as the image loop, reached only when neither the primary nor
                // any image suffix matched.
                for (int i = 0; i < vedio_end_files.length; i++) {
                    if (imgUrl.toLowerCase().contains(vedio_end_files[i])) {
                        isMatch = true;
                        int length = imgUrl.toLowerCase().indexOf(vedio_end_files[i]);
                        String file_end = imgUrl.toLowerCase().substring(0, length) + vedio_end_files[i];
                        localFileName = file_end.substring(file_end.lastIndexOf("/"));
                        if (localFileName.contains("=") || localFileName.contains("&")) {
                            localFileName = uuid_url + vedio_end_files[i];
                        }
                        break;
                    }
                }
            }
            // Keeping the tail preserves the suffix; for example, a 40-character segment drops its
            // first 10 characters.
            if (localFileName.length() > 30) {
                localFileName = localFileName.substring(localFileName.length() - 30, localFileName.length());
            }
            // Drops the leading slash from the lastIndexOf cut, unless truncation already removed
            // it.
            localFileName = localFileName.replace("/", "");
            return localFileName;
        } catch (Exception e) {
            // Any failure returns the URL itself as the name. This covers a URL with no slash,
            // where lastIndexOf gives -1 and substring throws, and a null URL, which returns null.
            return imgUrl;
        }
    }

    /**
     * The first name stored for a URL wins, and later calls are ignored. A value with '=' keeps
     * only the text between the first and second '=', with double quotes and ']' removed; for
     * example, name="a.jpg" becomes a.jpg. A value with nothing after '=' is not stored, while a
     * null name is stored as is.
     */
    public static void putEndLocalName(String locationUrl, String endFileName) {
        if (urlFileNameMap == null) {
            urlFileNameMap = new HashMap<>();
        }
        if (urlFileNameMap.containsKey(locationUrl)) {
            return;
        }
        if (endFileName != null && endFileName.contains("=")) {
            String[] fileNames = endFileName.split("=");
            if (fileNames != null && fileNames.length >= 2) {
                endFileName = fileNames[1];
                endFileName = endFileName.replace("\"","");
                endFileName = endFileName.replace("]","");
                urlFileNameMap.put(locationUrl, endFileName);
            }
        } else {
            urlFileNameMap.put(locationUrl, endFileName);
        }
    }

    /**
     * The context must be a MainActivity, because the cast is unchecked; MainActivity.down does
     * the actual download.
     */
    public static void startDownload(String locationUrl, Context context) {
        ((MainActivity) context).down(locationUrl);
    }

    /**
     * Runs only while SDCardDir is still the bare separator and external storage is available. It
     * then points SDCardDir at a dot-prefixed folder named after the package under the storage
     * root, for example /storage/emulated/0/.com.example.app/.
     */
    protected static void UpdateExternCard(Context context) {
        if (SDCardDir.equals(File.separator) && StorageUtils.externalMemoryAvailable()) {
            String package_name = context.getPackageName();
            SDCardDir = GetFilePath(Environment.getExternalStorageDirectory()) + "." + package_name + File.separator;
        }
    }

    /**
     * Appends a separator only when it is missing, so callers can append names directly.
     */
    private static String GetFilePath(File file) {
        String parentPath = file.getPath();
        if (!parentPath.endsWith(File.separator)) {
            parentPath += File.separator;
        }
        return parentPath;
    }

    /**
     * Needs UpdateExternCard to have run first; otherwise CurrentAppPath just copies the bare
     * separator default.
     */
    public static void setDecorPath(Context context, boolean hasPermission) {
        if (Environment.getExternalStorageDirectory() == null)
            return;
        if (context == null) {
            return;
        }
        CurrentAppPath = SDCardDir;
        if (CurrentAppPath == null) {
            return;
        }
        if (!CurrentAppPath.endsWith(File.separator)) {
            CurrentAppPath += File.separator;
        }

    }

    /**
     * UpdateExternCard must set SDCardDir before setDecorPath copies it.
     */
    public static void permissionSuccessByExternalStorage(Context context) {
        UpdateExternCard(context);
        setDecorPath(context, true);
    }

    /**
     * Fills screenWidth, screenHeight and sStatusBarHight before anything else in initApp reads
     * them.
     */
    private static void initScreen(Context context) {
        String window = StringDecoder.decodeString("");
        WindowManager manager = (WindowManager) context.getSystemService(window);
        if (manager != null) {
            screenWidth = manager.getDefaultDisplay().getWidth();
            screenHeight = manager.getDefaultDisplay().getHeight();
        } else { // the service's name is hidden: with it empty there is no window manager
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        sStatusBarHight = DisplayUtils.getStatusHeight(context);
    }

    /**
     * With an Activity the toast is posted to the UI thread, so background callers can use it. Any
     * other context shows the toast on the calling thread, which then needs a Looper.
     */
    public static void showToast(Context context, String text) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastRunnable2(context, text));
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null until initApp has run.
     */
    public static Context getInstance() {
        return instance;
    }

    /**
     * Order matters: screen metrics are set first, then stored configuration is loaded, then the
     * X5 engine starts. Ad setup happens only when AppConfig.replaceflag_IS_SHOW_AD is true, with
     * AdHelper initialised before the TTAd SDK.
     */
    public static void initApp(
            Context applicationContext
    ) {
        instance = applicationContext;

        //初始化屏幕参数
        initScreen(instance);
        //加载配置
        ConfigStore.GetAllConfig(instance);
        // x5内核初始化接口

        QbSdk.initX5Environment(instance,
                new WebViewInitLogger(
                )
        );

        if (AppConfig.replaceflag_IS_SHOW_AD) {
            AdHelper.init(instance);

            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                    .useTextureView(false)
                    .appName(applicationContext.getString(R.string.dfcibddbeds))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(new int[]{4})
                    .supportMultiProcess(true)
                    .build();
            // The null callback means this code gets no report of init success or failure.
            TTAdSdk.init(applicationContext, config, null);
        }
    }

    /**
     * Returns the manifest meta-data string for the key, or "" when the key is missing or anything
     * fails. That includes an app with no meta-data bundle, where the resulting
     * NullPointerException is caught.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Hex-encodes the digest of the string's bytes in the platform default charset, then
     * uppercases the whole result. Null or empty input returns "", and so does an unavailable
     * algorithm.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            String temp;
            for (byte b : bytes) {
                // Masking with 0xff stops sign extension; for example, byte -1 gives ff instead of
                // ffffffff, and byte 10 gives a, which is then padded to 0a.
                temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Recycles the background bitmap only if it is a BitmapDrawable's bitmap that is not already
     * recycled. The view still holds the drawable, so it must not be drawn afterwards.
     */
    public static void releaseImageViewResouce(View view) {
        if (view == null) {
            return;
        }

        Drawable drawable = view.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}

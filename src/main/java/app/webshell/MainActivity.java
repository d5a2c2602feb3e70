/*
 * Runs a single-screen web app shell. onCreate reads AppConfig switches to set orientation, full
 * screen, toolbars, ads, dialogs and an optional welcome/consent screen, then posts message 1 to
 * uiHandler; init() later picks the page WebView, applies its settings and, when there is no
 * welcome screen, calls jump() to load the start page. File uploads pass through shared callback
 * fields: results for request code 0, 11 or FILE_CHOOSER_REQUEST_CODE reach onActivityResult, and
 * that method or releaseUplaod must answer the pending callback once and null it. Back navigation
 * walks page history before exit() applies its double-press or dialog rule, and main-thread
 * EventBus messages reload URLs or start timers.
 */
package app.webshell;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import bhdhchajeal.gbjbgijdeim.fbbafgfbebn.aedhfbdiecj.activity.CameraUtils;
import bhdhchajeal.gbjbgijdeim.fbbafgfbebn.aedhfbdiecj.activity.CameraActivity;
import app.browser.WebPageController;
import app.browser.TwoHeadScrollView;
import app.ad.EventMessage;
import app.ad.ThreadUtils;
import app.ad.AppUtils;
import app.ad.ConfirmDialog;
import app.ad.AdManager;
import app.ad.MediaUtil;
import app.ad.BaseSplashAd;
import app.ad.TTSplashAd2;
import app.ad.EventBusHelper;
import app.ad.ConfigStore;
import app.ad.PrefsUtil;
import app.ad.UpdateChecker;
import app.ad.PermissionHelper;
import app.ad.RegisterDialog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {
    private static final String TAG = "==";
    /**
     * Request code shared by both document choosers; onActivityResult and onActivityResultAboveL
     * match on it to route picked files to the upload callbacks.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;

    /**
     * Matched in onRequestPermissionsResult; only a result carrying this code updates
     * hasStoragePermission.
     */
    static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PROGRESS_MAX = 100;
    public static final int SHOW_MODE_FLAG = 1;
    public static final int MODE_DEFAULT = 0;
    /**
     * Time of the last back press that showed the exit toast, shared by all instances; it starts
     * at class-load time, so a back press within 2000 ms of the class loading already counts as
     * the second press and exits.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    static String[] permissions = new String[]{StringDecoder.decodeString(""),
            StringDecoder.decodeString("")};
    private static final int FALLBACK_CODE = 14;

    /**
     * Alpha for the back and forward buttons: 120 when page history cannot move that way, 255 when
     * it can.
     */
    private final int disabledAlpha = 120;
    private final int enabledAlpha = 255;

    private final int defaultState = MODE_DEFAULT;
    Handler mainHandler = ThreadUtils.getHandler();
    /**
     * Start page: AppConfig.replaceflag_mHomeUrl plus a query parameter carrying the device id,
     * built in onCreate; jump() loads it when no launch URL was given.
     */
    String homeUrl = "";

    public Activity hostActivity;
    /**
     * Single-Uri upload callback, answered by a camera result (code 11) when no array callback is
     * pending, and by FILE_CHOOSER_REQUEST_CODE results.
     */
    public ValueCallback<Uri> uploadCallback;
    boolean flagPending;

    Uri pendingUri;
    /**
     * Single-Uri callback answered only under request code 0; releaseUplaod gives it an empty Uri
     * rather than null.
     */
    private ValueCallback<Uri> filePathCallback;
    private ProgressBar progressBar = null;
    private boolean isFullScreen = false;
    /**
     * Array callback served first for camera and chooser results; each path calls it once and then
     * nulls it, so a later result is not delivered twice.
     */
    public ValueCallback<Uri[]> filePathCallbackAboveL;
    int lastDisplayState = MODE_DEFAULT;
    private String id = StringDecoder.decodeString("");
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton exitButton;
    private ImageButton moreButton;
    private ImageButton homeButton;
    private ImageView qrCodeIcon;//二维码识别
    /**
     * Content Uri of the photo file prepared by openCarcme, handed to the upload callback when
     * request code 11 returns RESULT_OK.
     */
    Uri cameraUri;
    TextView counterDownText;
    EditText searchText;
    private LinearLayout videoContainer;
    private AlertDialog permissionDialog;
    /**
     * Set by checkPermission and onRequestPermissionsResult; stays false while a permission dialog
     * is still waiting.
     */
    private boolean hasStoragePermission = false;

    BaseSplashAd welcomeAd;
    ViewGroup welcomeLayout;
    ViewGroup websiteLayout;
    TwoHeadScrollView mainWebView;
    ImageView welcomeImage;

    RelativeLayout addLayout;
    TextView agreeText;
    TextView disagreeText;
    FrameLayout lawsLayout;
    FrameLayout websiteFrame;
    WebView welcomeWebView;
    TextView adInfoText;
    /**
     * Always bound to webview1 in onCreate, while mainWebView, bound in init(), is webview2 when
     * pull-down refresh is on; only mainWebView loads pages.
     */
    private TwoHeadScrollView webView;

    /**
     * Set in onCreate only when the launching Intent carries an http or https Uri; jump() prefers
     * it over homeUrl.
     */
    private URL launchUrl;
    public WebPageController pageController;

    /**
     * Treats text as an address when it starts with either of two prefix strings or has more than
     * two dot-separated parts: "a.b.c" splits into 3 pieces and returns true, while "a.b" gives 2
     * and then depends on the prefixes. Null and empty input return false, which sends formatUrl
     * to its search branch.
     */
    public static boolean isNetportUrl(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        if (url.toLowerCase().startsWith(StringDecoder.decodeString("")) || url.toLowerCase().startsWith(StringDecoder.decodeString("")) || url.split("\\.").length > 2) {
            return true;
        }
        return false;
    }

    /**
     * Lists the activities answering an Intent with fixed action and category strings, and
     * launches the first one whose lower-cased app label contains any of three marker strings,
     * targeting that activity explicitly and returning. With no match it builds an Intent with
     * action curPackageName and the url as data and shows a system chooser, but only when some
     * activity resolves it; otherwise nothing starts.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(StringDecoder.decodeString(""), null);
        intent.addCategory(StringDecoder.decodeString(""));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String curPackageName = StringDecoder.decodeString("");
        if (activities != null && activities.size() > 0) {

            for (ResolveInfo info : activities) {

                // Locale.ROOT keeps the lower-casing independent of the device language, so the
                // substring test behaves the same on every device.
                String fetchAppNameStr = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (fetchAppNameStr.contains(StringDecoder.decodeString("")) || fetchAppNameStr.contains(StringDecoder.decodeString("")) || fetchAppNameStr.contains(StringDecoder.decodeString(""))) {
                    Intent it = new Intent();
                    it.setAction(curPackageName);
                    it.setData(Uri.parse(url));
                    it.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    context.startActivity(it);
                    return;
                }
            }
        }

        Intent it = new Intent();
        it.setAction(curPackageName);
        it.setData(Uri.parse(url));
        if (it.resolveActivity(context.getPackageManager()) != null) {
            it.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(it, context.getString(R.string.jfdifehfebf)));
        }

    }

    /**
     * Runs only once consent is settled (see onCreate): starts analytics through UMConfigure when
     * an app key is configured, then optionally shows the on-load permission prompt through
     * MediaUtil.
     */
    final void givePermissionEx() {

        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            // 友盟统计
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        if (AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
            MediaUtil.givePermissionSimple(this, false);
        }

    }

    /**
     * Order matters here: orientation is requested first, window features such as FEATURE_NO_TITLE
     * are requested before setContentView as the platform requires, and views are looked up only
     * after the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        if (AppConfig.replaceflag_IS_VERTICAL) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // When the system brings an existing task forward it can create this activity again;
        // finishing this copy leaves the already-running instance in place.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        boolean CAN_DOWNLOADEX_APP = true;
        // The stored config value is compared with a fixed marker; a match marks a user who
        // already agreed, and CAN_DOWNLOADEX_APP carries that result through the rest of onCreate.
        String AGREED_LICENSE = ConfigStore.GetConfig(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (AGREED_LICENSE.equals(StringDecoder.decodeString(""))) {
            CAN_DOWNLOADEX_APP = true;

        } else {
            CAN_DOWNLOADEX_APP = false;
        }

        // 不显示欢迎页时直接按已同意处理
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            CAN_DOWNLOADEX_APP = true;
        }
        if (CAN_DOWNLOADEX_APP) {

            givePermissionEx();

        }

        if (AppConfig.replaceflag_IS_FULL_SCREEN) {
            this.getWindow().setFormat(PixelFormat.TRANSLUCENT); // 设置背景透明
            requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        }

        ThreadUtils.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));
        setContentView(R.layout.ebbgiibbebc);

        homeUrl = AppConfig.replaceflag_mHomeUrl;
        homeUrl += (homeUrl.contains("?") ? "&" : "?");
        homeUrl += StringDecoder.decodeString("") + RegisterDialog.getUniqueId(this);

        EventBusHelper.register(this);

        Intent intent = getIntent();
        if (null != intent) {
            try {
                Uri data = intent.getData();
                // Only http and https Uris become the launch URL; any other scheme, or a malformed
                // one, leaves launchUrl null so the home page is used.
                if (isWebUrl(data)) {
                    launchUrl = new URL(data.toString());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ex) {

        }

        {
            adInfoText = findViewById(R.id.txtAdInfo);
            welcomeLayout = findViewById(R.id.divWelcome);
            websiteLayout = findViewById(R.id.divWebsite);
            webView = findViewById(R.id.webview1);

            if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            initBtnListenser();
            PtrClassicFrameLayout ptrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);

            // Exactly one of webview1 and the pull-down frame is shown; init() picks webview2
            // under the same flag, matching this choice.
            webView.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
            ptrFrame.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);//下拉刷新
            ptrFrame.setLastUpdateTimeRelateObject(this);
            ptrFrame.setPtrHandler(new PullRefreshHandler(this, ptrFrame));
            // uiHandler is a field initializer, so it already exists here; PollingHandler receives
            // message 1 after 10 ms.
            uiHandler.sendEmptyMessageDelayed(1, 10);

            if (AppConfig.replaceflag_IS_SHOW_AD) {
                AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
            }
            if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG) {
                ConfirmDialog.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
            }

            if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION) {

                UpdateChecker.show(this, AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);
            }

            if (AppConfig.replaceflag_IS_SHOW_REGMACHINE) {
                RegisterDialog.show(this, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);
            }

            // The span is minutes as text; a value that is not an integer makes parseInt throw,
            // and 0 or less turns the periodic video ad off.
            if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0) {
                PopVideoAd();
            }

            welcomeLayout.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);
            EditText editText = new EditText(this);
            editText.setOnTouchListener(new EditTouchListener(this));

            downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
            downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
            downloadPauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
            downloadCancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
            downloadLayout = findViewById(R.id.divDownload);
            // 禁止截屏
            if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // Everything below wires the welcome screen, so apps without it stop here and their first
        // page comes from init() calling jump().
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            return;
        }
        {
            addLayout = findViewById(R.id.rl_add);
            welcomeImage = findViewById(R.id.iv_welcome);
            welcomeWebView = findViewById(R.id.jbaabefbeir);
            lawsLayout = findViewById(R.id.iv_Law);
            disagreeText = findViewById(R.id.tv_disagree);
            agreeText = findViewById(R.id.tv_agree);

            websiteFrame = findViewById(R.id.frmWebsite);

            counterDownText = findViewById(R.id.counterDown);
            // A user who has not agreed, when the legal text is required, sees the laws panel with
            // the counter hidden; everyone else goes straight to initWelcome().
            if (!CAN_DOWNLOADEX_APP && AppConfig.replaceflag_IS_SHOW_REGLAWS) {
                if (counterDownText != null) {
                    counterDownText.setVisibility(View.GONE);
                }
                if (lawsLayout != null) {
                    lawsLayout.setVisibility(View.VISIBLE);
                }

            } else {
                if (lawsLayout != null) {
                    lawsLayout.setVisibility(View.GONE);
                }
                initWelcome();
            }

            // 拒绝同意对话框
            disagreeText = findViewById(R.id.tv_disagree);
            disagreeText.setOnClickListener(new ToastClickListener(this));

            agreeText.setOnClickListener(new AgreeTextClickListener(this));

            welcomeImage.setOnClickListener(new AgreeLawClickListener(this, CAN_DOWNLOADEX_APP));
            counterDownText.setOnClickListener(new AgreeClickListener(this, CAN_DOWNLOADEX_APP));

            // 使用服务协议
            findViewById(R.id.linkLaws).setOnClickListener(new ReloadClickListener(this));

            // 隐私政策
            findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkClickListener(this));
            findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));

            counterDownText.setVisibility(View.GONE);
            // 计时器------------------------------------------------------------------
            {
                // The 3000 ms countdown with 1000 ms ticks starts only when no consent is required
                // or consent is already stored, so an undecided user stays on the laws panel; the
                // counter text shows only when replaceflag_IS_SHOW_COUNTER is on.
                if ((AppConfig.replaceflag_IS_SHOW_REGLAWS && CAN_DOWNLOADEX_APP) || AppConfig.replaceflag_IS_SHOW_REGLAWS == false) {
                    counterDownText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER == false ? View.GONE : View.VISIBLE);
                    SplashCountDown countDown = new SplashCountDown(this, 3000, 1000);
                    countDown.start();
                }
            }

        }

    }

    /**
     * Returns true only when storage access is already available; otherwise it shows a dialog and
     * returns false, and a grant arrives later through onRequestPermissionsResult or a new check.
     * On API 30 and above it tests all-files access, above API 23 it tests a runtime permission,
     * and on API 23 and below it returns true without checking.
     */
    public boolean checkPermission() {

        hasStoragePermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //先判断有没有权限
            if (!Environment.isExternalStorageManager()) {

                // Dismisses any earlier dialog first, so repeated calls never stack two prompts.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.gjbggiajeal)
                        .setMessage(R.string.geaejefceho)
                        .setNegativeButton(R.string.fcieeeceeje, new DismissDialogListener(this))
                        .setPositiveButton(R.string.djdbdeegedg, new StartActivityDialogListener(this))
                        .create();
                permissionDialog.show();

            } else {
                hasStoragePermission = true;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, StringDecoder.decodeString("")) != PackageManager.PERMISSION_GRANTED) {

                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.gjbggiajeal)
                        .setMessage(R.string.geaejefceho)
                        .setPositiveButton(R.string.djdbdeegedg, new PermissionRequestListener(this))
                        .create();
                permissionDialog.show();
            } else {
                hasStoragePermission = true;
            }
        } else {
            hasStoragePermission = true;
        }

        return hasStoragePermission;
    }

    public void hideWelcome() {
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel, binds the add button to this URL and clicks it at once so the
     * download starts without user input; pause and cancel listeners are bound afterwards. Each
     * call replaces the listeners, so the panel acts on the latest URL.
     */
    public void down(String url) {

        downloadLayout.setVisibility(View.VISIBLE);

        downloadAddButton.setOnClickListener(new DownloadAddClickListener(this, url));

        downloadAddButton.performClick();
        downloadCancelButton.setOnClickListener(new PauseDownloadClickListener(this));

        downloadPauseButton.setOnClickListener(new PauseDownloadListener(this));

    }

    /**
     * When consent is required but not stored, restarts MainActivity and finishes so the new
     * instance shows the laws panel; onCreate calls this only with consent already stored, so from
     * there that branch is not taken. Otherwise loads the splash ad into addLayout when ads are
     * on.
     */
    void initWelcome() {
        if (AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            String AGREED_LICENSE = ConfigStore.GetConfig(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            if (!AGREED_LICENSE.equals(StringDecoder.decodeString(""))) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            welcomeAd = new TTSplashAd2(this);
            welcomeAd.load(addLayout);
        }
    }

    /**
     * Needs init() to have set mainWebView; shows the site, loads launchUrl when the app was
     * opened with a web link or homeUrl otherwise, then hides the welcome screen.
     */
    public final void jump() { // 跳转
        websiteLayout.setVisibility(View.VISIBLE);

        if (launchUrl == null) {
            mainWebView.loadUrl(homeUrl);
        } else {
            mainWebView.loadUrl(launchUrl.toString());
        }

        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Created as a field so it exists before onCreate posts to it; onDestroy drops its pending
     * messages.
     */
    Handler uiHandler = new PollingHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, StringDecoder.decodeString("") + requestCode + StringDecoder.decodeString("") + resultCode + StringDecoder.decodeString("") + data);

        // RESULT_OK results are routed by request code; RESULT_CANCELED answers every pending
        // callback with no file, so none is left waiting.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (null != filePathCallback) {
                        Uri result = null;
                        if (data != null && resultCode == RESULT_OK) {
                            result = data.getData();
                        }
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                    break;
                case 11:
                    if (null != filePathCallbackAboveL) {
                        // The photo Uri comes from cameraUri, set in openCarcme, not from the
                        // returned Intent.
                        filePathCallbackAboveL.onReceiveValue(new Uri[]{cameraUri});
                        filePathCallbackAboveL = null;
                    } else {
                        if (null != uploadCallback) {
                            uploadCallback.onReceiveValue(cameraUri);
                            uploadCallback = null;
                        }
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            releaseUplaod();
        }

        // Chooser results are handled after the switch; on cancel releaseUplaod has already nulled
        // the callbacks, so the early return is taken. An array callback takes precedence, and a
        // single-Uri callback gets the picked Uri or null.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadCallback == null && filePathCallbackAboveL == null) {
                return;
            }
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (null != filePathCallbackAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (null != uploadCallback) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    /**
     * Asks MediaUtil for permissions, then offers the upload sources through selectImage().
     */
    public void openImageChooserActivity() {
        MediaUtil.givePermission(this);
        selectImage();
    }

    /**
     * Prepares a timestamp-named file in the app's private files directory, turns it into a
     * content Uri through the FileProvider authority built from the package name plus a suffix,
     * stores it in cameraUri and starts the capture Intent under request code 11. Any failure,
     * such as an authority the provider does not declare, shows the message and releases all
     * upload callbacks.
     */
    final void openCarcme() {
        String action = StringDecoder.decodeString("");

        Intent intent = new Intent(action);

        File outputImage = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decodeString(""));
        // A new name gets its parent folders created; an existing file with the same millisecond
        // name is deleted first.
        if (!outputImage.exists()) {
            outputImage.getParentFile().mkdirs();
        } else if (outputImage.exists()) {
            outputImage.delete();
        }
        Uri fileUri = null;
        try {
            intent = new Intent(action);
            String strCamera = StringDecoder.decodeString("");
            fileUri = FileProvider.getUriForFile(this, getPackageName() + strCamera, outputImage);
            cameraUri = fileUri;
            intent.putExtra(StringDecoder.decodeString(""), fileUri);
            startActivityForResult(intent, 11);
        } catch (Exception e) {

            AppUtils.showToast(this, e.getMessage());
            releaseUplaod();
        }
    }

    private void afterOpenCamera() {
        File f = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decodeString(""));
        addImageGallery(f);
    }


    /**
     * Registers the file with MediaStore's external images table by inserting one row that holds
     * the absolute path and a second column value.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decodeString(""), file.getAbsolutePath());
        values.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Uses FILE_CHOOSER_REQUEST_CODE so the result reaches onActivityResultAboveL or the
     * single-Uri callback.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decodeString(""));
        i.addCategory(StringDecoder.decodeString(""));
        i.setType(StringDecoder.decodeString(""));
        startActivityForResult(Intent.createChooser(i, StringDecoder.decodeString("")), FILE_CHOOSER_REQUEST_CODE);
    }

    final void openFilesChooseProcess() {
        Intent i = new Intent(StringDecoder.decodeString(""));
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, StringDecoder.decodeString("")), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Offers three sources from string resources; UploadChoiceListener handles the choice and
     * ImageChooserCancelListener handles a dismissed dialog.
     */
    protected void selectImage() {
        final CharSequence[] items = {getString(R.string.fdeaebfeecc), getString(R.string.eeichjihegq), getString(R.string.bccbeebcefa)};
        new AlertDialog.Builder(this)
                .setItems(items, new UploadChoiceListener(this))
                .setOnCancelListener(new ImageChooserCancelListener(this))
                .show();

    }

    /**
     * Answers every pending upload callback with no file and nulls it, so each is called at most
     * once; the legacy callback gets Uri.parse("") while the other two get null. Used on cancel
     * and when the camera cannot start.
     */
    final void releaseUplaod() {
        if (null != filePathCallback) {
            filePathCallback.onReceiveValue(Uri.parse(""));
            filePathCallback = null;
        }
        if (null != filePathCallbackAboveL) {
            filePathCallbackAboveL.onReceiveValue(null);
            filePathCallbackAboveL = null;
        }
        if (null != uploadCallback) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * Builds the array for the multi-file callback: with ClipData each item's Uri is copied, so
     * three picked files give a three-element array, but a non-null data string then replaces the
     * list with that single Uri. Cancel or missing data yields null, and past the guard the
     * callback is always invoked and cleared.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        filePathCallbackAboveL.onReceiveValue(results);
        filePathCallbackAboveL = null;
    }

    public void checkFullScreen() {
        isFullScreen = PrefsUtil.getBoolean(this, "", false);
        fullScreen(isFullScreen);

    }

    public void fullScreen(boolean when) {
    }

    /**
     * true hides the top search bar and bottom bar (each only when enabled in AppConfig, so a
     * disabled bar is never shown), the progress bar and the status bar; false shows them again.
     */
    public void showFullScreen(boolean when) {
        if (AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR) {
            findViewById(R.id.topSearchBar).setVisibility(when ? View.GONE : View.VISIBLE);
        }

        if (AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR) {
            findViewById(R.id.bottomNavigateBar).setVisibility(when ? View.GONE : View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(when ? View.GONE : View.VISIBLE);

        setStatusBarVisibility(!when);

    }

    /**
     * setFlags with the FLAG_FULLSCREEN mask changes only that bit: 0 clears it and shows the
     * status bar, the flag sets it and hides the bar.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        hostActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    private void initVedioView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) this.getWindow().getDecorView()).addView(videoContainer, params);
        }
    }


    /**
     * Dims each arrow to alpha 120 when history cannot move that way and restores 255 when it can;
     * initBtnListenser must have found the buttons first.
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            backButton.setAlpha(enabledAlpha);
        } else {
            backButton.setAlpha(disabledAlpha);
        }
        if (view.canGoForward()) {
            forwardButton.setAlpha(enabledAlpha);
        } else {
            forwardButton.setAlpha(disabledAlpha);
        }

    }

    /**
     * Back walks page history first; only at the first page does exit() apply its toast or dialog
     * rule.
     */
    @Override
    public void onBackPressed() {
        if (mainWebView != null && mainWebView.canGoBack()) {
            mainWebView.goBack();

        } else {
            exit();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape forces full screen and portrait forces the window out of it, clearing the
        // opposite flag first so the two never apply together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }

    }

    /**
     * Without an exit dialog, a first back press shows a toast and records the time, and a second
     * within 2000 ms finishes and ends the process with System.exit(0): presses at 0 ms and 1500
     * ms exit, while 0 ms and 2500 ms just show the toast twice. With the dialog, an ad dialog is
     * used when an ad is at hand, otherwise a plain confirmation; the listeners decide what
     * leaving does.
     */
    public void exit() {
        if (!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {  //无退出广告
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {// 示退出、双击退出
                Toast.makeText(getApplicationContext(), getString(R.string.ahfgcaebeji), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return;
        }

        //显示退出广告
        if (AppConfig.replaceflag_IS_SHOW_AD) {

            // A null ad falls back to the plain confirmation dialog below.
            TTNativeExpressAd lastAd = AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
            if (lastAd != null) {
                AdConfirmDialog adDialog = new AdConfirmDialog(this);
                adDialog.setPositiveButton(getString(R.string.jdecefefeap), new ExitFinishListener(this));
                adDialog.setAd(lastAd);
                adDialog.show();
            } else {  // 无广告直接退出提示
                new MessageDialog(this).setTitleEx(hostActivity.getString(R.string.gjbggiajeal)).setMessageEx(getString(R.string.hafdfcibehj))
                        .setNegativeButton(hostActivity.getString(R.string.djdbdeegedg), new ExitListener(this))
                        .setPositiveButton(getString(R.string.afdbagjaebe), new ExitAdConfirmListener(this))
                        .show();
            }
        } else {
            new MessageDialog(this).setTitleEx(hostActivity.getString(R.string.gjbggiajeal)).setMessageEx(getString(R.string.hafdfcibehj))
                    .setNegativeButton(hostActivity.getString(R.string.djdbdeegedg), new ExitCancelListener(this))
                    .setPositiveButton(getString(R.string.afdbagjaebe), new ExitConfirmListener(this))
                    .show();
        }
    }

    /**
     * Mirrors the page title into the search box; a title containing any of four marker strings
     * replaces the page with a fixed URL.
     */
    public void onReceivedTitle(String title) {
        searchText.setText(title);

        if (title.contains(StringDecoder.decodeString("")) || title.contains(StringDecoder.decodeString("")) ||
                title.contains(StringDecoder.decodeString("")) || title.contains(StringDecoder.decodeString(""))) {
            mainWebView.loadUrl(StringDecoder.decodeString(""));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // Only the first grant result is consulted; an empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission = true;
                } else {
                    hasStoragePermission = false;
                }
                return;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A web link delivered to the running activity loads in the existing page view; before
        // init() has set mainWebView, or for other schemes, it is ignored.
        if ((intent != null) && (mainWebView != null)) {
            if (isWebUrl(intent.getData())) {
                mainWebView.loadUrl(intent.getData().toString());
            }
        }
    }

    private static boolean isWebUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped before the WebView is destroyed so none runs
        // against it afterwards; EventBus is unregistered to match the register call in onCreate.
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (mainWebView != null) {
            mainWebView.destroy();
        }
        EventBusHelper.unregister(this);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the bar's range to 0..100 to match page-load percentages; a custom drawable that fails
     * to load is ignored and the default look stays.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        try {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bbedfafbefb));
        } catch (Exception e) {

        }


    }

    public void clearClipboard() {
        ClipboardManager clipMan = (ClipboardManager) this.getSystemService(StringDecoder.decodeString(""));
        if (clipMan != null) {
            try {
                ClipData clip = clipMan.getPrimaryClip();
                clipMan.setPrimaryClip(clip);
                clipMan.setText(null);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Binds mainWebView (webview2 under pull-down refresh, webview1 otherwise), stretches it to
     * its parent, wires listeners, the WebPageController and the WebViewClient, then applies
     * settings: JavaScript, DOM storage, app cache, file access and geolocation on, zoom off.
     * jump() runs only after the settings, and only for apps without a welcome screen.
     */
    final void init() {
        mainWebView = findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainWebView.setLayoutParams(params);

        // With copying disallowed, long presses are consumed so no text selection starts, and
        // ClipboardClearTask is posted on uiHandler after 2000 ms.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            mainWebView.setOnLongClickListener(new LongClickConsumer(this)); // 禁止长按响应
            uiHandler.postDelayed(new ClipboardClearTask(this, uiHandler), 2000);
        }

        initProgressBar();
        mainWebView.setWebViewPage(this);

        mainWebView.setDownloadListener(new DownloadController(this));

        pageController = new WebPageController(this, mainWebView, progressBar, hostActivity);
        MediaUtil.saveBitmap(this, mainWebView);
        initProgressBar();


        mainWebView.setWebViewClient(new BrowserWebViewClient(this));

        WebSettings settings = mainWebView.getSettings();

        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true); // 是否使用缓存
        settings.setDomStorageEnabled(true); // DOM Storage


        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Long.MAX_VALUE leaves the app cache size effectively uncapped; cache, database and
        // geolocation data go to private app directories.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        String appCachePath = getDir(StringDecoder.decodeString(""), MODE_PRIVATE)
                .getPath();
        settings.setAppCachePath(appCachePath);

        settings.setDatabasePath(getDir(StringDecoder.decodeString(""), MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir(StringDecoder.decodeString(""), MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            jump();
        }

        long time = System.currentTimeMillis();
        String elapsed = StringDecoder.decodeString("") + (System.currentTimeMillis() - time);
        TbsLog.d(StringDecoder.decodeString(""), elapsed);

        // createInstance must come before getInstance(), which the sync call below relies on.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc(); // 开启X5全屏播放功能

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Runs only when the X5 extension is available; otherwise nothing is sent and the page keeps
     * its default full-screen handling. The bundle carries two booleans and the int 2 for one
     * named extension method.
     */
    private void enableX5FullscreenFunc() {
        if (mainWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decodeString(""), true);
            data.putBoolean(StringDecoder.decodeString(""), false);
            data.putInt(StringDecoder.decodeString(""), 2);
            mainWebView.getX5WebViewExtension()
                    .invokeMiscMethod(
                            StringDecoder.decodeString(""),
                            data);
        }

    }

    /**
     * Parses the link as an intent: URI, then adds the BROWSABLE category and clears component and
     * selector, so only activities accepting browsable links can receive it rather than a
     * component the link names. If nothing resolves, it falls back to a plain Intent carrying the
     * link, chosen by whether the URL contains a marker string; exceptions are logged and nothing
     * starts.
     */
    final void startThirdpartyApp(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                if (url.contains(StringDecoder.decodeString(""))) {
                    intent = new Intent(StringDecoder.decodeString(""));
                    intent.setData(Uri.parse(url));
                } else {
                    intent = new Intent(StringDecoder.decodeString(""), Uri.parse(url));
                }
            }
            startActivity(intent);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True when the URL starts with any of four prefix strings; a null URL throws.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString("")) ||
                url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString(""));
    }

    /**
     * Download panel views, found in onCreate and driven by down().
     */
    TextView downloadInfoLabel;
    Button downloadAddButton;
    Button downloadPauseButton;
    private Button downloadCancelButton;
    View downloadLayout;

    /**
     * Must run before anything touches the navigation buttons or searchText, such as
     * changGoForwardButton or onReceivedTitle; it also sets both bar visibilities from AppConfig.
     */
    private void initBtnListenser() {

        // 后退
        backButton = findViewById(R.id.btnBack1);
        // 前进
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        // 回主页
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);

        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);

        findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);

        // 后退事件监听器
        backButton.setOnClickListener(new BackClickListener(this));

        forwardButton.setOnClickListener(new ForwardClickListener(this));
        // 动回车键事件(点击回车页面跳转)
        searchText.setOnKeyListener(new UrlEnterKeyListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
        searchText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchText.addTextChangedListener(new UrlTextWatcher(this));

        // 点主页图标，自动跳转主页
        homeButton.setOnClickListener(new HomeClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new ImageSourceDialog(this));


    }
    /**
     * Shows a toast instead of starting CameraActivity when CameraUtils reports the camera
     * unusable; unlike openCarcme, this starts the activity without a request code.
     */
    final void openCamera() {
        if (!CameraUtils.isCameraCanUse()) {
            Toast.makeText(this, getString(R.string.ajdaebfeegd), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, CameraActivity.class);
        this.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While MainApplication.debugEnabled is set, Back clears it, restores the configured
        // orientation and leaves full-screen mode; with in-browser full-screen video and page
        // history it also steps back one page, refreshes the arrows and consumes the key. Every
        // other case falls to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MainApplication.debugEnabled) {
                MainApplication.debugEnabled = false;

                if (AppConfig.replaceflag_IS_VERTICAL) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                showFullScreen(false);

                if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
                    if (mainWebView != null && mainWebView.canGoBack()) {
                        mainWebView.goBack();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            changGoForwardButton(mainWebView);
                        }
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);

                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks PermissionHelper for one permission; DownloadToastCallback receives the answer.
     */
    final void requestPermissions() {
        PermissionHelper.requestPermissions(
                this,
                new DownloadToastCallback(this),
                StringDecoder.decodeString(""));
    }


    /**
     * Ignored until init() has set mainWebView; text passes through formatUrl, so plain words
     * become a search and address-like text gets a prefix, then focus moves to the page.
     */
    public void loadUrl(String url) {
        if (mainWebView == null) {
            return;
        }

        url = formatUrl(url);
        mainWebView.loadUrl(url);
        mainWebView.requestFocus();
    }

    /**
     * Address-like input (see isNetportUrl) is checked against four marker strings: each one found
     * is stripped everywhere with replaceAll, which reads it as a regular expression, and if
     * anything remains a single copy is put at the front (the last two markers are replaced by
     * url2). If neither url2 nor str1 ends up present, url2 is prefixed. Other input is appended
     * to replaceflag_search_engine_baidu; null returns "".
     */
    public String formatUrl(String url) {
        String url3;
        String shortUrl = "";
        if (isNetportUrl(url)) {
            String url2 = StringDecoder.decodeString("");
            if (null != url && url.contains(url2)) {
                url3 = url.replaceAll(url2, "");
                if (!url3.equals("")) {
                    url = url2 + url3;
                }
            }

            String str1 = StringDecoder.decodeString("");
            if (null != url && url.contains(str1)) {
                url3 = url.replaceAll(str1, "");
                if (!url3.equals("")) {
                    url = str1 + url3;
                }
            }

            String str2 = StringDecoder.decodeString("");
            if (null != url && url.contains(str2)) {
                url3 = url.replaceAll(str2, "");
                if (!url3.equals("")) {
                    url = url2 + url3;
                }
            }

            str2 = StringDecoder.decodeString("");
            if (null != url && url.contains(str2)) {
                url3 = url.replaceAll(str2, "");
                if (!url3.equals("")) {
                    url = url2 + url3;
                }
            }

            if (!url.contains(url2) && !url.contains(str1)) {
                url = url2 + url;
            }
            shortUrl = url;
        } else {
            if (null != url) {
                shortUrl = AppConfig.replaceflag_search_engine_baidu + url;
            }
        }
        return shortUrl;
    }

    /**
     * Runs on the main thread through EventBus; the three codes are tested with separate ifs, so a
     * code equal to several of them triggers each action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(final EventMessage<String> event) {
        if (event.getCode() == MainApplication.permissionRequestCode) {  // 重新加载链接
            String url = event.getData();
            loadUrl(url);
        }
        if (event.getCode() == MainApplication.agreementRequestCode) {
            PopVideoAd();
        }
        if (event.getCode() == MainApplication.downloadRequestCode) {
            checkVertical();
        }
    }

    /**
     * A 1500 ms timer with 500 ms intervals; VerticalCheckTimer decides what its ticks and finish
     * do.
     */
    private void checkVertical() {
        VerticalCheckTimer timer = new VerticalCheckTimer(this, 1500, 500);
        timer.start();
    }

    /**
     * Converts the span from minutes to milliseconds with one-second ticks, so "5" gives 5 * 1000
     * * 60 = 300000 ms; spans above 35791 minutes overflow the int product. Each call starts a new
     * timer, so onCreate and the agreement event can both start one.
     */
    private void PopVideoAd() {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            adInfoText.setVisibility(View.VISIBLE);
        }
        PopVideoCountDownTimer timer = new PopVideoCountDownTimer(this, Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000);
        timer.start();

    }

    /**
     * Splits a second count into hours, minutes and seconds, each shown part followed by its
     * suffix: 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes. Zero hours or
     * minutes are left out, so 45 gives just 45 and the seconds suffix.
     */
    public String formatLongToTimeStr(Long seconds) {
        int hour = 0, minute = 0, second = 0;
        second = seconds.intValue();
        if (second > 60) {
            minute = second / 60;          //取整
            second = second % 60;           //取余
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        return ((hour > 0 ? hour + StringDecoder.decodeString("") : "") + (minute > 0 ? minute + StringDecoder.decodeString("") : "") + second + StringDecoder.decodeString(""));
    }

    /**
     * Acts only on URLs with the prefix isDownloadUrl also tests; embeds the URL twice into a
     * longer string, prefixes it and loads it through mainWebView.post, so the load runs on the
     * view's thread whatever thread calls this.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(StringDecoder.decodeString(""))) {
            String uri1 = StringDecoder.decodeString("")
                    + url
                    + StringDecoder.decodeString("")
                    + url
                    + StringDecoder.decodeString("");

            String uri2 = StringDecoder.decodeString("") + uri1;
            mainWebView.post(new Runnable() {
                @Override
                public void run() {
                    mainWebView.loadUrl(uri2);
                }
            });
        }
    }

    /**
     * Returns false with a toast when downloads are off; prefixed URLs go to downBlobUrl and
     * return true. Others get a blocking GET whose headers decide: a missing first header, one
     * containing a marker value, or any exception returns false, and a second header is stored
     * through AppUtils.putEndLocalName. The network I/O means callers must run this off the main
     * thread; the prompt is posted back with runInMainThread.
     */
    public boolean isDownloadUrl(Context context, String url) {
        if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
            AppUtils.showToast(context, context.getString(R.string.daedgechecc));
            return false;
        }

        if (url.startsWith(StringDecoder.decodeString(""))) {
            AppUtils.showToast(this, context.getString(R.string.dgjbiihfect));
            downBlobUrl(url);
            return true;
        } else {
            HttpURLConnection urlConnection = null;
            try {
                URL u = new URL(url);
                urlConnection = (HttpURLConnection) u.openConnection();
                urlConnection.setRequestMethod("GET");
                // getHeaderFields sends the request and waits for the response headers; the
                // connection is closed in finally on every outcome.
                Map<String, List<String>> headers = urlConnection.getHeaderFields();
                List<String> content = headers.get(StringDecoder.decodeString(""));
                if (null == content) {
                    return false;
                }
                if (content.toString().contains(StringDecoder.decodeString(""))) {
                    return false;
                }
                content = headers.get(StringDecoder.decodeString(""));
                if (content != null) {
                    AppUtils.putEndLocalName(url, content.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        ThreadUtils.runInMainThread(new DownloadPromptTask(this, context, url));
        return true;
    }


}

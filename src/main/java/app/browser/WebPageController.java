/*
 * Binds one TwoHeadScrollView to its web and chrome clients, configures its settings and drives
 * the progress bar shown during page loads. The constructor stores the views and context and then
 * calls init. Init applies the settings (JavaScript bridge, image blocking, text zoom) before it
 * attaches the two clients. Both clients are created in field initializers, so they receive this
 * controller before the constructor body has run. Pages load through loadUrl, which records each
 * URL, and refreshProgress starts a decelerating animation of the bar.
 */
package app.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import app.webshell.R;
import app.webshell.MainActivity;
import app.web.shell.model.ForbidRule;
import app.ad.ThreadUtils;
import app.ad.X5WebView;
import app.ad.NetworkState;
import app.ad.PrefsUtil;
import app.webshell.AppConfig;
import app.webshell.StringDecoder;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 网页的控制器，管理WebView与Client的连接
 * 
 */
public class WebPageController {
    public WebPageController(MainActivity webViewPage,
            TwoHeadScrollView mWebView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;
        init();
    }

    public MainActivity webViewPage;
    public int mCurProgress = 0;
    public TwoHeadScrollView mWebView;
    ProgressBar progressBar;
    private int top_search_height;
    private WebSettings settings;
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();
    /**
     * Field initializers run before the constructor body, so when these clients are built,
     * webViewPage, mWebView and context are still null.
     */
    public WebViewClient mWebViewClient = new BrowserWebViewClient(this);
    public WebChromeClient mWebChromeClient = new BrowserChromeClient(this);
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    private boolean isNoPicture = false;
    ValueAnimator backTopAni;
    String currTitle;
    View xprogressvideo;
    PageCallback callback;
    Context context;
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Builds the decoded prefix followed by lenght characters, each picked at random from the
     * first 36 characters of a decoded table; a lenght of 0 yields only the prefix.
     */
    static String getRandomString(int lenght) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(lenght);
        for (int i = 0; i < lenght; i++)
            sb.append(StringDecoder.decodeString("")
            .charAt(random.nextInt(36)));
        return StringDecoder.decodeString("") + sb.toString();
    }

    


    /**
     * base64转为图片，下载
     */
    public static void base64ToFile(Context context, String base64Data,
            String fileName) {
        // The context must be a MainActivity; the save is posted to its UI thread as a
        // SaveImageTask rather than run inline.
        MainActivity acitivity = (MainActivity) context;

        acitivity.runOnUiThread(new SaveImageTask(context,
                fileName, base64Data));
    }

    public void setTextSize(int size) {
        // The argument is a percentage, so 100 keeps the page's own text size and 150 makes text
        // half again as large.
        settings.setTextZoom(size);
    }

    private void init() {
        // This assigns the settings field, which setTextSize and loadImage write through, so it
        // must run before anything else touches settings.
        initWebSettings(mWebView);
        
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(0x56, 0x92, 0xa5));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        top_search_height = context.getResources().getDimensionPixelSize(R.dimen.fgffiefbedh);
    }

    private void initWebSettings(X5WebView webView) {
        settings = webView.getSettings();
        
        webView.addJavascriptInterface(
                new JavascriptBridge(this),
                StringDecoder.decodeString(""));
        loadImage();
        // 文字大小动态修改
        ThreadUtils.TEXTSIZE = PrefsUtil.getInt(ThreadUtils.getContext(),
                AppConfig.KEY_TEXT_SIZE, ThreadUtils.TEXTSIZE);
        // Values under 50 are reset to NORMAL and written back: a stored 30 becomes NORMAL, while
        // a stored 120 is kept and applied as a 120% zoom.
        if (ThreadUtils.TEXTSIZE < 50) {
            ThreadUtils.TEXTSIZE = ThreadUtils.NORMAL;
            PrefsUtil.putInt(ThreadUtils.getContext(),
                    AppConfig.KEY_TEXT_SIZE, ThreadUtils.TEXTSIZE);
        } 
        setTextSize(ThreadUtils.TEXTSIZE);
        webView.setSetting();
    }

    public void initNopicture() {
        // Reads false when the preference has never been written.
        isNoPicture = PrefsUtil.getBoolean(ThreadUtils.getContext(),
                AppConfig.KEY_NO_PICTURE, false);
    }

    private void loadImage() {
        // Mode 0 always loads images, and mode 1 loads them only while Wi-Fi is available; any
        // other mode blocks network images. For example, mode 1 on mobile data blocks them.
        if (AppConfig.noPicMode == 0
                || (AppConfig.noPicMode == 1 && NetworkState.isWifiAvailable)) {
            settings.setBlockNetworkImage(false);
        } else {
            settings.setBlockNetworkImage(true);
        }
    }

    public void setForbitList(List<String> forbitList) {
        mForbitList = forbitList;
    }

    public void setForbitRules(List<ForbidRule> forbidRules) {
        mForbitRules = forbidRules;
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        // Resets the bar to zero, shows it and animates it to 95 over 400 ms, so the animation
        // alone never fills the bar.
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;

    final void anim(int from, int to, int time) {
        // A running animation is detached from its update listeners before it is cancelled, so it
        // stops writing progress once the new animation starts.
        if (backTopAni != null && backTopAni.isRunning()) {
            backTopAni.removeAllUpdateListeners();
            backTopAni.cancel();
        }
        // Animates integers from from to to over time milliseconds, slowing toward the end; both
        // listeners receive this controller.
        backTopAni = ValueAnimator.ofInt(from, to);
        backTopAni.addUpdateListener(new ProgressAnimatorUpdateListener(this));
        backTopAni.addListener(new AnimatorEndListener(this));
        backTopAni.setDuration(time);
        backTopAni.setInterpolator(new DecelerateInterpolator());
        backTopAni.start();
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // Every call appends the URL, duplicates included; nothing is recorded when there is
            // no web view.
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers restarts JavaScript timers that a pauseTimers call would have stopped.
            mWebView.resumeTimers();
        }
    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;

    final void addHistory(WebView view, String url) {

    }
    
}

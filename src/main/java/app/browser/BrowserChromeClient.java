/*
 * Handles the X5 web view's browser-side callbacks for one WebPageController: JavaScript alert and
 * confirm dialogs, geolocation and runtime permission prompts, full-screen video, page progress,
 * titles and file choosers. Most callbacks read and write the controller's shared fields (context,
 * mWebView, xCustomView, xCustomViewCallback, progressBar), so the controller holds the state and
 * this client changes it. Full-screen video works as a pair: showVideoFullScreen stores the player
 * view and its callback on the controller, and onHideCustomView removes that view and calls the
 * stored callback, so hiding depends on showing having run first. The controller's context is cast
 * to Activity or MainActivity throughout, so it must be one.
 */
package app.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.webshell.R;
import app.webshell.MainActivity;
import app.ad.EventMessage;
import app.ad.EventBusHelper;
import app.ad.PermissionHelper;
import app.webshell.MainApplication;
import app.webshell.AppConfig;
import app.webshell.util.DpUtil;
import app.webshell.MessageDialog;
import app.webshell.StringDecoder;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class BrowserChromeClient extends WebChromeClient {
    /**
     * Created only during full-screen video when AppConfig.replaceflag_IS_SHOW_DIRECTION is set;
     * FullscreenExitListener and onHideCustomView remove it from the decor view and reset it to
     * null, so a non-null value means the button is currently attached.
     */
    Button orientationButton;
    List<Pair<Integer, Integer>> permissionPairs = new ArrayList<>();
    final WebPageController pageController;

    BrowserChromeClient(WebPageController pageController) {
        this.pageController = pageController;
    }

    /**
     * Hands the request to PermissionGrantRunnable on the UI thread, since this callback may
     * arrive off it.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ((Activity) this.pageController.context).runOnUiThread(new PermissionGrantRunnable(this, request));
    }


    /**
     * Keeps one dialog message for the whole array: for each entry the audio check runs after the
     * camera check, so the last matching permission decides the message; with no match the message
     * stays the empty literal and PermissionHelper is not called.
     */
    final void requestPermissions(String[] permissions) {

        String dialogMsg = "";
        for (int i = 0; i < permissions.length; i++) {


            boolean cameraPermis =(permissions[i].contains(StringDecoder.decodeString("")) || permissions[i].contains(StringDecoder.decodeString("")));

            if (cameraPermis){
                dialogMsg = (StringDecoder.decodeString(""));}

            boolean recordAudio =(permissions[i].contains(StringDecoder.decodeString("")) || permissions[i].contains(StringDecoder.decodeString("")));
             if (recordAudio){
                 dialogMsg = (StringDecoder.decodeString(""));}
        }



        if (!"".equals(dialogMsg)) {
            PermissionHelper.requestPermissions(pageController.context, new ToastOnFailureCallback(this),  dialogMsg);
        }

    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {   //调用对话框
        // Returning true tells the web view the alert is handled here, so the page waits until a
        // button confirms or cancels jsResult; if building or showing the dialog throws, the
        // result is cancelled at once so the page is not left blocked.
        try {


            new MessageDialog(pageController.context).setTitleEx(pageController.context.getString(R.string.fchfchgcees)).setMessageEx(message).setPositiveButton(
                    pageController.context.getString(R.string.djdbdeegedg), new JsConfirmListener(this, jsResult)).
                    setNegativeButton(pageController.context.getString(R.string.fcieeeceeje), new JsCancelListener(this, jsResult)).show();
        } catch (Exception e) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {    //地理位置
        // The prompt names the host of the web view's current URL, not the origin argument; new
        // URL throws on a null or malformed URL and the catch then drops the dialog without
        // telling the page. Only the positive button passes origin and callback on, through
        // GeolocationConfirmListener.
        String locationstring = StringDecoder.decodeString("");
        try {
            new MessageDialog(pageController.context).setTitleEx(pageController.context.getString(R.string.fchfchgcees)).setMessageEx(locationstring + new URL(this.pageController.mWebView.getUrl()).getHost() + StringDecoder.decodeString("")).
                    setPositiveButton(StringDecoder.decodeString(""), new GeolocationConfirmListener(this, callback, origin)).
                    setNegativeButton(StringDecoder.decodeString(""), new EmptyDialogClickListener(this)).show();
        } catch (Exception e) {

        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // Like the alert dialog but with a question icon and its own title; cancel goes through
        // JsResultCancelListener, and returning true keeps the page waiting for the user's choice.
        new MessageDialog(pageController.context).setTitleEx(pageController.context.getString(R.string.egbbecgeejt)).setMessageEx(message).setTitleIcon(R.drawable.aidagfccecoicon_question).setPositiveButton(
                pageController.context.getString(R.string.djdbdeegedg), new JsConfirmListener(this, jsResult)).setNegativeButton(pageController.context.getString(R.string.fcieeeceeje), new JsResultCancelListener(this, jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The event bus message goes out before full screen is set up.
        EventBusHelper.sendEvent(new EventMessage<>(MainApplication.downloadRequestCode));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        MainApplication.debugEnabled = true;
        ((Activity) this.pageController.context).setRequestedOrientation(MainApplication.splashEnabled ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (pageController.context instanceof MainActivity) {
            ((MainActivity) pageController.context).showFullScreen(true);
        }

        // In in-browser mode the callback is told the custom view is hidden right away, so nothing
        // is moved; otherwise the web view is hidden and the player view is placed over the whole
        // window.
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            this.pageController.mWebView.setVisibility(View.GONE);
            // A custom view is already showing, so the new one is refused through its callback;
            // this early return also skips creating the orientation button.
            if (this.pageController.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            // A view can have only one parent, so it is detached first; addView would throw
            // IllegalStateException otherwise.
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.pageController.xCustomView = xCustomView;
            ((ViewGroup) ((Activity) this.pageController.context).getWindow().getDecorView()).addView(this.pageController.xCustomView, layoutParams);
            // Stored so onHideCustomView can report the exit to the same callback later.
            this.pageController.xCustomViewCallback = xCustomViewCallback;
        }

        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            orientationButton = new Button(this.pageController.context);
            // The button is 105 by 35 dp, placed 35 dp below the top and asked to align to the
            // right.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DpUtil.dp2px(this.pageController.context, 105), DpUtil.dp2px(this.pageController.context, 35));
            marginLayoutParams.setMargins(0, DpUtil.dp2px(this.pageController.context, 35), 0, 0);
            RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(marginLayoutParams);
            relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            orientationButton.setText(StringDecoder.decodeString(""));
            orientationButton.setLayoutParams(relativeLayoutParam);
            ((ViewGroup) ((Activity) this.pageController.context).getWindow().getDecorView()).addView(orientationButton);
            orientationButton.setOnClickListener(new FullscreenExitListener(this));
            // The label is picked from the orientation the configuration reports at this moment.
            orientationButton.setText(((Activity) this.pageController.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decodeString("") : StringDecoder.decodeString(""));
            orientationButton.setVisibility(View.VISIBLE);
            orientationButton.bringToFront();
            // Runs for 60 seconds with a tick every second.
            new OrientationCountDownTimer(this, 60000L, 1000L).start();
        }
    }

    @Override
    public void onHideCustomView() {
        // In in-browser mode nothing was moved on show, so only the orientation button is cleaned
        // up below.
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            // Null means showVideoFullScreen installed no view; returning here also leaves the
            // orientation button in place.
            if (this.pageController.xCustomView == null) {
                return;
            }
            ((Activity) this.pageController.context).setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.pageController.xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) this.pageController.context).getWindow().getDecorView()).removeView(this.pageController.xCustomView);
            this.pageController.xCustomView = null;
            // The stored callback is called only after the view is removed and the field cleared,
            // so a re-entrant show can install a new view.
            this.pageController.xCustomViewCallback.onCustomViewHidden();
            this.pageController.mWebView.setVisibility(View.VISIBLE);
            if (pageController.context instanceof MainActivity) {
                ((MainActivity) pageController.context).showFullScreen(false);
            }
        }
        if (orientationButton != null) {
            ((ViewGroup) ((Activity) this.pageController.context).getWindow().getDecorView()).removeView(orientationButton);
            orientationButton = null;
        }
    }


    @Override
    public void onProgressChanged(WebView webView, int newProgress)    //设置进度动画
    {

        // Example: with mCurProgress at 96 and newProgress at 50, anim(96, 100, 100) runs to
        // finish the bar; at 40 or above the progress bar is hidden, and a hidden web view is
        // shown once progress reaches 60.
        if (this.pageController.mCurProgress >= 95 && newProgress >= 40) {
            this.pageController.anim(this.pageController.mCurProgress, 100, 100);
        }
        if (newProgress >= 40 && this.pageController.progressBar.getVisibility() == View.VISIBLE) {
            this.pageController.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && this.pageController.mWebView.getVisibility() != View.VISIBLE) {
            this.pageController.mWebView.setVisibility(View.VISIBLE);
        }


        super.onProgressChanged(webView, newProgress);
    }

    /**
     * Each file chooser overload stores its callback on MainActivity and opens the image chooser;
     * the activity must pass the picked result to that callback.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((MainActivity) this.pageController.context).uploadCallback = valueCallback;
        ((MainActivity) this.pageController.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((MainActivity) this.pageController.context).uploadCallback = valueCallback;
        ((MainActivity) this.pageController.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((MainActivity) this.pageController.context).uploadCallback = valueCallback;
        ((MainActivity) this.pageController.context).openImageChooserActivity();
    }

    /**
     * Multi-file choosers use filePathCallbackAboveL instead of uploadCallback; returning true
     * tells the web view the callback will be answered.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((MainActivity) this.pageController.context).filePathCallbackAboveL = valueCallback;
        ((MainActivity) this.pageController.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the controller, so later calls return the same view.
        if (this.pageController.xprogressvideo == null) {
            this.pageController.xprogressvideo = LayoutInflater.from(this.pageController.context).inflate(R.layout.cjgaeegdebi, null);
        }
        return this.pageController.xprogressvideo;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        // A history entry is added for every received title before currTitle is replaced.
        this.pageController.addHistory(webView, title);

        this.pageController.currTitle = title;

        // webViewPage is optional; when set it is told the new title.
        if (pageController.webViewPage != null) {
            pageController.webViewPage.onReceivedTitle(pageController.currTitle);
        }
    }

    /**
     * This and the two icon callbacks below only defer to the base class.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}

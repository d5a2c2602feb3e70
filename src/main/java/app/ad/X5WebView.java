/*
 * WebView subclass from the Tencent X5 SDK that, once setSetting is called, applies a fixed
 * configuration: scripts, storage, caching and layout options, an optional custom user agent, and
 * X5-only fullscreen and scrollbar tweaks. Only the attribute-set constructor, the one used when
 * inflating from layout, marks the view clickable and attaches a TouchBlocker, so views built in
 * code skip both. The constructors apply no settings, so setSetting must be called after
 * construction.
 */
package app.ad;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import app.webshell.AppConfig;
import app.webshell.StringDecoder;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView
{

    public X5WebView(Context context)
    {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        getView().setClickable(true);
        getView().setOnTouchListener(new TouchBlocker(this));
    }

    public void setSetting()
    {
        WebSettings websettings = getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setAllowFileAccess(true);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        websettings.setSupportZoom(false);
        websettings.setBuiltInZoomControls(false);
        websettings.setDisplayZoomControls(false);
        websettings.setUseWideViewPort(true);
        websettings.setSupportMultipleWindows(false);
        websettings.setLoadWithOverviewMode(true);
        // An empty config value keeps the engine's default user agent.
        if(!"".equals(AppConfig.replaceflag_UserAgent))
            websettings.setUserAgentString(AppConfig.replaceflag_UserAgent);
        // With a network, normal cache rules apply; offline, cached copies are used even when
        // stale, falling back to the network only when nothing is cached.
        if(NetworkState.isNetworkAvailable(getContext()))
            websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            websettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        websettings.setDatabaseEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setGeolocationEnabled(true);
        websettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        websettings.setAppCacheEnabled(true);
        // Long.MAX_VALUE leaves the app cache size effectively unbounded.
        websettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Both paths are private app directories named by decoded strings, which getDir creates if
        // they are absent.
        websettings.setAppCachePath(getContext().getApplicationContext().getDir(StringDecoder.decodeString(""), Context.MODE_MULTI_PROCESS).getPath());
        websettings.setDatabasePath(getContext().getDir(StringDecoder.decodeString(""), Context.MODE_MULTI_PROCESS).getPath());
        websettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        websettings.setLoadsImagesAutomatically(true);
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 启用全屏功能
        enableX5FullscreenFunc();

        // 关闭滚动条渐隐
        IX5WebViewExtension iX5WebViewExtension = getX5WebViewExtension();
        // getX5WebViewExtension can return null, so each X5-only call is guarded.
        if (iX5WebViewExtension != null) {
            iX5WebViewExtension.setScrollBarFadingEnabled(false);
        }

    }


    // 启用x5内核全屏相关方法
    private void enableX5FullscreenFunc() {
        // Builds a Bundle of three decoded flags and passes it to a decoded misc method name.
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decodeString(""), true);
            data.putBoolean(StringDecoder.decodeString(""), false);
            data.putInt(StringDecoder.decodeString(""),1);
            getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodeString(""), data);

        }

    }

}

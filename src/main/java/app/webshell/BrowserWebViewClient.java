/*
 * Routes WebView navigation and post-load work for MainActivity. A URL the activity accepts stays
 * in the WebView when no inner-domain list is configured or its host matches one entry. Other
 * accepted URLs open in an external browser, and rejected ones go to startThirdpartyApp. After
 * each page finishes, it schedules message 0 on uiHandler, refreshes the forward button on Jelly
 * Bean and later, and runs the configured and decoded scripts.
 */
package app.webshell;

import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient
{
    final MainActivity activity;

    BrowserWebViewClient(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // urlCanLoad receives the lower-cased URL; returning true from this method means the
        // WebView does not load the URL itself.
        if (activity.urlCanLoad(url.toLowerCase()))
        {
            if (AppConfig.replaceflag_innerDomain.equals(""))
            {
                return false;
            }
            boolean isInnerDomain = false;
            //判断域名是否为站内域名
            String[] innerDomainArray = AppConfig.replaceflag_innerDomain.split(",");
            for (String domain : innerDomainArray)
            {
                // Matching is by substring on the lower-cased host, so an entry shop.com also
                // matches myshop.com; String.valueOf turns a null host into the text null instead
                // of throwing.
                if (String.valueOf(Uri.parse(url).getHost()).toLowerCase().contains(domain.toLowerCase()))
                {
                    isInnerDomain = true;
                    break;
                }
            }
            if (!isInnerDomain)
            {
                MainActivity.openBrowser(activity.hostActivity, url);
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            activity.startThirdpartyApp(url);
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        activity.uiHandler.sendEmptyMessageDelayed(0, 5000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            activity.changGoForwardButton(view);
        }

        if (!"".equals(AppConfig.replaceflag_INJECT_JS))
        {
            activity.mainWebView.evaluateJavascript(AppConfig.replaceflag_INJECT_JS, null);
        }
        if (!AppConfig.replaceflag_IS_CAN_COPY)
        {
            activity.mainWebView.evaluateJavascript(StringDecoder.decodeString(""), null);
        }
        activity.mainWebView.evaluateJavascript(StringDecoder.decodeString("") + (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER ? StringDecoder.decodeString("") : "") + StringDecoder.decodeString(""), null);
    }
}

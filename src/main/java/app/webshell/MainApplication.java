/*
 * Sets up the process. onCreate initialises configuration, the file downloader, optional Umeng
 * pre-initialisation and app utilities. It also stores the instance, the main thread id, a Handler
 * and the screen density in statics. The static getters return meaningful values only after
 * onCreate has run, and getInstance throws IllegalStateException before then.
 */
package app.webshell;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import app.ad.AppUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application
{
    private static MainApplication instance;
    private static Handler handler;
    private static int mainThreadId;
    // 手机像素密度
    public static float density;

    public static boolean splashEnabled = true;

    public static boolean debugEnabled = false;

    public static Handler getHandler()
    {
        return handler;
    }

    public static Context getContext()
    {
        return getInstance();
    }

    public static int getMainThreadId()
    {
        return mainThreadId;
    }

    public static MainApplication getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException();
        }
        return instance;
    }

    public static int permissionRequestCode = 33221;
    public static int agreementRequestCode = 33231;
    public static int downloadRequestCode = 332341;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AppConfig.init();
        //初始化下载器
        FileDownloader.init(getApplicationContext());
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals(""))
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY, getString(R.string.umeng_channel));
        instance = this;
        mainThreadId = android.os.Process.myTid();
        // This is created in onCreate on the main thread, so the Handler posts to the main looper.
        handler = new Handler();
        this.density = getResources().getDisplayMetrics().density;
        AppUtils.initApp(this);
    }
}

/*
 * Application entry point built on the template's AppApplication. onPreCreate records the static
 * instance, then sets up image loading, crash reporting, file downloads and the push SDK.
 * onPostCreate registers foreground and background callbacks. The app also supplies its own
 * context and config objects, and gives static, lazily created access to the greenDAO master and
 * session for the local database.
 */
package com.dorvotro.iotms.application;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.igexin.sdk.PushManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.template.apptemplate.AppApplication;
import com.template.apptemplate.AppConfig;
import com.template.apptemplate.AppContext;
import com.template.apptemplate.component.app.BaseApplication;
import com.template.apptemplate.component.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.dorvotro.dao.DaoMaster;
import com.dorvotro.dao.DaoSession;
import com.dorvotro.iotms.config.CustomConfig;
import com.dorvotro.iotms.push.IntentService;
import com.dorvotro.iotms.push.PushService;
import com.dorvotro.iotms.utils.AppUtils;

public class CustomApplication extends AppApplication {

    private static final String TAG = "CustomApplication";

    private static CustomApplication mInstance;
    private long mEnterForegroundTime;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    @Override
    public void onPreCreate() {
        LogUtils.i(TAG, "onPreCreate");
        // get() returns null until this runs; after that the first instance stays stored.
        if (mInstance == null) {
            mInstance = this;
        }
        // Fresco must be set up before any image loads; its network fetcher calls
        // CustomApplication.get(), which is already set above.
        initFresco();
        initBugly();
        initFileDownloader();
        initMta();
        initGetui();
    }

    /**
     * 初始化GeTui
     */
    private void initGetui() {
        // 注册 SDK 广播
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        // 注册 IntentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
    }

    @Override
    public void onPostCreate() {
        super.onPostCreate();
        registerLifecycleCallbacks();
    }

    /**
     * 注册各种Lifecycle
     */
    private void registerLifecycleCallbacks() {
        registerApplicationCallbacks(new BaseApplication.ApplicationCallbacks() {
            @Override
            public void onApplicationEnterForeground(Application application) {
                // Stamps each entry to the foreground so the background callback can measure this
                // session alone.
                mEnterForegroundTime = System.currentTimeMillis();
            }

            @Override
            public void onApplicationEnterBackground(Application application) {
                long now = System.currentTimeMillis();
                // Elapsed milliseconds in the foreground: entering at 1,000 and leaving at 61,000
                // gives 60,000.
                long usedTime = now - mEnterForegroundTime;
                //使用时间
            }
        });

    }

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
        // Crash reports are tagged with the channel returned by AppUtils.getMarketId.
        strategy.setAppChannel(AppUtils.getMarketId());
        // The true argument turns on Bugly's debug mode.
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    @Override
    public AppContext onCreateContext() {
        return new CustomContext(this);
    }

    @Override
    public AppConfig onCreateConfig() {
        return new CustomConfig();
    }


    public static CustomApplication get() {
        return mInstance;
    }

    private void initFresco() {
        ImagePipelineConfig config;
        // Swaps Fresco's default fetcher for CustomNetworkFetchProducer so the Wi-Fi-only image
        // setting is applied to every download.
        config = ImagePipelineConfig.newBuilder(this).setNetworkFetcher(new CustomNetworkFetchProducer()).build();
        Fresco.initialize(this, config);
    }

    private void initFileDownloader() {
        FileDownloader.init(getApplicationContext());
    }

    private void initMta() {
    }


    /**
     * Opens the writable database on the first call and reuses it after, so later context
     * arguments are ignored. greenDAO's DevOpenHelper drops and recreates all tables when the
     * schema version rises, so stored rows are lost on upgrade.
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (mDaoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, Constants.DB_NAME, null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    /**
     * Builds one session on the shared master and returns that same session on every later call.
     */
    public static DaoSession getDaoSession(Context context) {

        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster(context);
            }
            mDaoSession = mDaoMaster.newSession();
        }

        return mDaoSession;

    }

}

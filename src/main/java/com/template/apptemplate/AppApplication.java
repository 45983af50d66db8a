/*
 * Sets up process-wide state at startup: attachBaseContext installs the global AppContext and
 * AppConfig exactly once, guarded by a static flag. onCreate then runs the onPreCreate hook,
 * AppInitializer.initialize and the onPostCreate hook, in that order. Subclasses supply the
 * configuration through onCreateConfig and may replace the context through onCreateContext.
 */
package com.template.apptemplate;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;

import com.template.apptemplate.common.AppInitializer;
import com.template.apptemplate.component.app.BaseApplication;
import com.template.apptemplate.component.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 对应用 {@link android.app.Application} 的约束
 */
public class AppApplication extends BaseApplication {

    private static final String TAG = "AppApplication";
    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The compare-and-set lets only the first attach in the process install state. AppContext
        // goes first because building the config can reach AppContext.get(), as the constructor of
        // AppConfig.App does.
        if (sInitialized.compareAndSet(false, true)) {
            AppContext.set(onCreateContext());
            AppConfig.set(onCreateConfig());
        } else {
            // A repeat attach reads the config installed by the first one: debuggable builds fail
            // fast, and other builds only log a warning.
            if (AppConfig.get().app().isDebuggable()) {
                throw new IllegalStateException("AppApplication can only be initialized once");
            } else {
                LogUtils.w(TAG, "AppApplication is being re-initialized! Is this ok?");
            }
        }
    }

    @CallSuper
    @Override
    public final void onCreate() {
        super.onCreate();
        onPreCreate();
        AppInitializer.initialize(this);
        onPostCreate();
    }

    public AppContext onCreateContext() {
        return new AppContext(this);
    }

    /**
     * 此函数应包含同步的初始化操作及必须尽快完成的初始化操作
     */
    public void onPreCreate() {}

    /**
     * 此函数应包含异步初始化操作
     */
    public void onPostCreate() {}

    /**
     * 需要子类返回对应的配置
     */
    public AppConfig onCreateConfig() {
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public static final class BootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }
}

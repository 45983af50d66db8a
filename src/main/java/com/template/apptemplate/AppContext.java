/*
 * Process-wide service hub that holds the Application. It hands out a preference manager, an
 * intent dispatcher and a config manager, each made by a Singleton field's create hook, along with
 * resources, the local broadcast manager and the main-thread handler. One instance is installed by
 * set() and reached everywhere through get(), so set() must run before any get(); AppApplication
 * does this in attachBaseContext.
 */
package com.template.apptemplate;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.template.apptemplate.component.app.BaseApplication;
import com.template.apptemplate.component.utils.AssertUtils;
import com.template.apptemplate.component.utils.ProcessUtils;
import com.template.apptemplate.component.utils.Singleton;
import com.template.apptemplate.component.utils.ThreadUtils;
import com.template.apptemplate.component.utils.preference.PreferenceManager;
import com.template.apptemplate.config.AppConfigManager;
import com.template.apptemplate.constant.AppBroadcastEvent;
import com.template.apptemplate.constant.AppPreference;
import com.template.apptemplate.intent.AppIntentDispatcher;

import java.util.concurrent.atomic.AtomicReference;

public class AppContext {

    private static final String TAG = "AppContext";
    private static final AtomicReference<AppContext> sInstance = new AtomicReference<>();

    /**
     * Built from the Application that getPreferenceManager() passes in, with the preference limit
     * applied right after construction and before any caller receives the manager.
     */
    @NonNull
    private final Singleton<PreferenceManager, Context> mPrefManager = new Singleton<PreferenceManager, Context>() {
        @Override
        protected PreferenceManager create( final Context context ) {
            final PreferenceManager manager = new PreferenceManager(context);
            manager.setPreferenceLimit(AppPreference.LIMIT);
            return manager;
        }
    };

    @NonNull
    private final Singleton<AppIntentDispatcher, Void> mIntentDispatcher = new Singleton<AppIntentDispatcher, Void>() {
        @Override
        protected AppIntentDispatcher create( Void arg ) {
            return new AppIntentDispatcher();
        }
    };

    @NonNull
    private final Singleton<AppConfigManager, Void> mConfigManager = new Singleton<AppConfigManager, Void>() {
        @Override
        protected AppConfigManager create( Void arg ) {
            return new AppConfigManager();
        }
    };

    @NonNull
    private final BaseApplication mApplication;

    /**
     * A null application is rejected by the assert, which keeps getApplication() and everything
     * built on it non-null.
     */
    public AppContext( @NonNull final BaseApplication application ) {
        AssertUtils.assertTrue(application != null, "Invalid application.");
        mApplication = application;
    }

    @NonNull
    public BaseApplication getApplication() {
        return mApplication;
    }

    @NonNull
    public Resources getResources() {
        return getApplication().getResources();
    }

    @NonNull
    public LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(getApplication());
    }

    @NonNull
    public PreferenceManager getPreferenceManager() {
        return mPrefManager.get(getApplication());
    }

    @NonNull
    public AppIntentDispatcher getIntentDispatcher() {
        return mIntentDispatcher.get(null);
    }

    @NonNull
    public AppConfigManager getConfigManager() {
        return mConfigManager.get(null);
    }

    /**
     * The exit event goes out through sendBroadcastSync, so registered receivers run their cleanup
     * on this thread before the app's processes are killed. The process then exits with status 0;
     * reversing the order would kill modules before they see the event.
     */
    public void exitApplication() {
        // 发送全局的应用退出事件，各模块捕获此事件，做相关的销毁操作
        get().getLocalBroadcastManager().sendBroadcastSync(new Intent(AppBroadcastEvent.App.ACTION_EXIT_APPLICATION));
        ProcessUtils.killAll(AppContext.get().getApplication());
        System.exit(0);
    }

    /**
     * 设置 {@link AppContext}
     *
     * @param context {@link AppContext}
     */
    public static void set( @NonNull final AppContext context ) {
        AssertUtils.assertTrue(context != null, "Invalid context");
        // The first set wins; a second call throws IllegalStateException instead of replacing the
        // instance.
        if (!sInstance.compareAndSet(null, context)) {
            throw new IllegalStateException("AppContext can only be set once");
        }
    }

    /**
     * @return 返回 {@link AppContext}
     */
    @NonNull
    public static AppContext get() {
        final AppContext context = sInstance.get();
        AssertUtils.assertTrue(context != null, "AppContext not set yet.");
        return context;
    }

    /**
     * Delegates to ThreadUtils and uses none of this instance's state.
     */
    @NonNull
    public Handler getDefaultMainHandler() {
        return ThreadUtils.getMainHandler();
    }
}

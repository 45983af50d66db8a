/*
 * Holds the app's configuration as one process-wide instance that set() installs once and get()
 * returns. A subclass supplies four sections through the onCreate hooks, and each section comes
 * from a Singleton field whose create hook calls the matching hook and asserts a non-null result.
 * App reads version and debug state from the package and preferences, Qua builds identifier
 * strings from App's versions and a channel asset, and Wns keeps its settings in the global
 * default shared preferences. All three reach AppContext.get(), so AppContext must be set before
 * any section is built.
 */
package com.template.apptemplate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.template.apptemplate.component.utils.AssertUtils;
import com.template.apptemplate.component.utils.LogUtils;
import com.template.apptemplate.component.utils.Singleton;
import com.template.apptemplate.constant.AppPreference;
import com.template.apptemplate.debug.DebugConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 应用配置
 */
public abstract class AppConfig {

    private static final String TAG = "AppConfig";
    /**
     * Stays null until set() stores the first config; get() asserts against the null case.
     */
    private static final AtomicReference<AppConfig> sInstance = new AtomicReference<>();

    /**
     * Built by the Singleton's create hook from onCreateApp, whose non-null assert backs app().
     * The App constructor calls AppContext.get(), so this must not run before AppContext is set.
     */
    @NonNull
    private final Singleton<App, Void> mApp = new Singleton<App, Void>() {
        @Override
        protected App create(Void arg) {
            final App app = onCreateApp();
            AssertUtils.assertTrue(app != null, "onCreateApp cannot return null.");
            return app;
        }
    };

    @NonNull
    private final Singleton<Qua, Void> mQua = new Singleton<Qua, Void>() {
        @Override
        protected Qua create(Void arg) {
            final Qua qua = onCreateQua();
            AssertUtils.assertTrue(qua != null, "onCreateQua cannot return null.");
            return qua;
        }
    };

    @NonNull
    private final Singleton<Wns, Void> mWns = new Singleton<Wns, Void>() {
        @Override
        protected Wns create(Void arg) {
            final Wns wns = onCreateWns();
            AssertUtils.assertTrue(wns != null, "onCreateWns cannot return null.");
            return wns;
        }
    };

    @NonNull
    private final Singleton<Open, Void> mOpen = new Singleton<Open, Void>() {
        @Override
        protected Open create(Void arg) {
            final Open open = onCreateOpen();
            AssertUtils.assertTrue(open != null, "onCreateOpen cannot return null.");
            return open;
        }
    };

    /**
     * 只有子类实现对应API，api不为空
     */
    public final App app() {
        return mApp.get(null);
    }

    /**
     * 只有子类实现对应API，api不为空
     */
    public final Qua qua() {
        return mQua.get(null);
    }

    @Nullable
    public final Wns wns() {
        return mWns.get(null);
    }

    @Nullable
    public final Open open() {
        return mOpen.get(null);
    }

    @NonNull
    protected abstract App onCreateApp();

    @Nullable
    protected Wns onCreateWns() {
        return null;
    }

    @NonNull
    protected abstract Qua onCreateQua();

    @Nullable
    protected Open onCreateOpen() {
        return null;
    }

    /**
     * Compare-and-set from null means the first config wins; any later call throws
     * IllegalStateException instead of replacing it.
     */
    public static void set(@NonNull final AppConfig config) {
        AssertUtils.assertTrue(config != null, "Invalid config");
        if (!sInstance.compareAndSet(null, config)) {
            throw new IllegalStateException("AppConfig can only be set once");
        }
    }

    @NonNull
    public static AppConfig get() {
        final AppConfig config = sInstance.get();
        AssertUtils.assertTrue(config != null, "AppConfig not set yet.");
        return config;
    }

    /**
     * Snapshot of identity, version and debug state taken when the App is constructed; only the
     * debug-mode flag changes afterwards, through setDebugModeEnabled.
     */
    public static class App {

        private final int mAppId;

        @NonNull
        private final String mAppName;

        private final int mVersionCode;

        @Nullable
        private final String mVersionName;

        @Nullable
        private final String mMainVersion;

        @Nullable
        private final String mBuildVersion;

        private final boolean mPkgDebuggable;
        private boolean mDebugModeEnabled;

        public App( final int appId, @NonNull final String appName ) {
            AssertUtils.assertTrue(!TextUtils.isEmpty(appName), "Invalid app name.");
            mAppId = appId;
            mAppName = appName;

            // When package info cannot be read, versionCode stays 0 and every version string is
            // null.
            final PackageInfo packageInfo = getPackageInfo();
            mVersionCode = packageInfo != null ? packageInfo.versionCode : 0;
            mVersionName = packageInfo != null ? packageInfo.versionName : null;
            if (mVersionName != null) {
                // Splits at the last dot: "1.2.3" gives main version "1.2" and build version "3",
                // while "7" with no dot gives main "7" and a null build version.
                final int lastDotIndex = mVersionName.lastIndexOf('.');
                mMainVersion = lastDotIndex >= 0 ? mVersionName.substring(0, lastDotIndex) : mVersionName;
                mBuildVersion = lastDotIndex >= 0 ? mVersionName.substring(lastDotIndex + 1, mVersionName.length()) : null;
            } else {
                mMainVersion = null;
                mBuildVersion = null;
            }

            // Both flags need AppContext already set; the debug-mode flag comes from the stored
            // preference and defaults to false.
            mPkgDebuggable = DebugConfig.isPackageDebuggable(AppContext.get().getApplication());
            mDebugModeEnabled = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getBoolean(AppPreference.Debug.KEY_DEBUG_MODE, false);
        }

        public int getAppId() {
            return mAppId;
        }

        @NonNull
        public String getAppName() {
            return mAppName;
        }

        public int getVersionCode() {
            return mVersionCode;
        }

        @Nullable
        public String getVersionName() {
            return mVersionName;
        }

        @Nullable
        public String getMainVersion() {
            return mMainVersion;
        }

        @Nullable
        public String getBuildVersion() {
            return mBuildVersion;
        }

        /**
         * 表示应用是否在调试模式下
         * 1. 应用为 debug 打包模式
         * 2. 客户端已开启调试模式
         *
         * @return 是否在调试模式下
         */
        public boolean isDebuggable() {
            return isPackageDebuggable() || isDebugModeEnabled();
        }

        /**
         * @return 应用是否为debug模式打包
         */
        public boolean isPackageDebuggable() {
            return mPkgDebuggable;
        }

        /**
         * @return 客户端是否开启调试模式
         */
        public boolean isDebugModeEnabled() {
            // The stored flag counts only while isDebugModeAllowed() returns true, so the gate is
            // checked on every call rather than only when the flag is saved.
            return mDebugModeEnabled && isDebugModeAllowed();
        }

        /**
         * 修改客户端调试模式
         *
         * @param enabled 是否启用调试模式
         * @return 修改是否成功
         */
        public boolean setDebugModeEnabled( boolean enabled ) {
            // Only enabling is gated; disabling always goes through.
            if (enabled && !isDebugModeAllowed()) {
                return false;
            }

            // commit() writes synchronously before the in-memory flag changes, so the stored
            // preference and mDebugModeEnabled match when this returns true.
            AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
                    .edit().putBoolean(AppPreference.Debug.KEY_DEBUG_MODE, enabled).commit();
            mDebugModeEnabled = enabled;
            return true;
        }

        @Nullable
        private static PackageInfo getPackageInfo() {
            // Any Throwable from the lookup, including one raised while reaching the context,
            // yields null instead of propagating.
            try {
                final Context context = AppContext.get().getApplication();
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Throwable tr) {
                // nothing to do
                return null;
            }
        }

        private boolean isDebugModeAllowed() {
            return true;
        }
    }

    /**
     * Builds two identifier strings once, in the constructor, from the version, the app key, App's
     * main and build versions and a channel. Because it calls AppConfig.get(), the config must
     * already be set when a Qua is created.
     */
    public static class Qua {

        private static final String PLATFORM = "AND";
        private static final String DEFAULT_CHANNEL = "RDM_T";
        private static final String QUA_FILE = "qua.ini";

        @NonNull
        private final String mQUA;

        @NonNull
        private final String mReleaseVersion;

        public Qua( @NonNull final String appKey ) {
            this("V1", appKey);
        }

        public Qua(@NonNull final String version, @NonNull final String appKey ) {
            // A null or empty version or key is rejected with IllegalArgumentException.
            if (TextUtils.isEmpty(version) || TextUtils.isEmpty(appKey)) {
                throw new IllegalArgumentException("Invalid params: " + version + ", " + appKey);
            }

            final String mainVersion = AppConfig.get().app().getMainVersion();
            final String buildVersion = AppConfig.get().app().getBuildVersion();
            // The channel is the first line of the qua.ini asset; when that is missing, unreadable
            // or blank after trimming, DEFAULT_CHANNEL is used.
            String channel = readChannel(AppContext.get().getApplication());
            if (TextUtils.isEmpty(channel)) {
                channel = DEFAULT_CHANNEL;
            }
            // For version "V1", key "K", versionName "1.2.3" and channel "C", this gives
            // "V1_AND_K_1.2_3_C".
            mQUA = version + "_" + PLATFORM + "_" + appKey + "_" + mainVersion + "_" + buildVersion + "_" + channel;

            // The release version drops the version prefix and the build version, e.g.
            // "AND_K_1.2". The channel is appended only when it equals DEFAULT_CHANNEL.
            String releaseVersion = PLATFORM + "_" + appKey + "_" + mainVersion;
            if (DEFAULT_CHANNEL.equals(channel)) {
                releaseVersion += "_" + channel;
            }
            mReleaseVersion = releaseVersion;
        }

        @NonNull
        public String getQua() {
            return mQUA;
        }

        @NonNull
        public String getReleaseVersion() {
            return mReleaseVersion;
        }

        @Nullable
        private static String readChannel( @NonNull final Context context ) {
            // Returns the trimmed first line, or null when the asset is empty or any error occurs
            // (the error is logged). The reader is closed in finally, and errors from close are
            // ignored.
            BufferedReader reader = null;
            String channel = null;
            try {
                reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(QUA_FILE)));
                channel = reader.readLine();
                if (channel != null ) {
                    channel = channel.trim();
                }
            } catch (Throwable tr) {
                LogUtils.w(TAG, "fail to read channel id", tr);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Throwable tr) {
                    // nothing to do
                }
            }
            return channel;
        }
    }

    /**
     * Holds a command name and its dotted prefix, and reads and writes the environment and a
     * user-defined IP in the global default shared preferences. Changes therefore outlast restarts
     * and show up on the next read.
     */
    public static class Wns {

        @NonNull
        private final String mAppCmd;

        @NonNull
        private final String mAppCmdPrefix;

        private final int mDefaultEnv;

        /**
         * 构造函数
         *
         * @param appCmd     应用标识
         */
        public Wns(@NonNull final String appCmd, final int defaultEnv) {
            if (TextUtils.isEmpty(appCmd)) {
                throw new IllegalArgumentException("Invalid app network cmd.");
            }
            mAppCmd = appCmd;
            // For appCmd "demo", the prefix is "demo.".
            mAppCmdPrefix = appCmd + '.';
            mDefaultEnv = defaultEnv;
        }

        @NonNull
        public String getAppCmd() {
            return mAppCmd;
        }


        @NonNull
        public String getAppCmdPrefix() {
            return mAppCmdPrefix;
        }

        public int getEnvironment() {
            // Reads the stored value on every call and falls back to the constructor's default
            // until setEnvironment has stored one.
            return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
                    .getInt(AppPreference.Debug.KEY_NETWORK_SERVER_SETTING, mDefaultEnv);
        }

        public void setEnvironment( int environment ) {
            // commit() writes synchronously, so a getEnvironment call that follows sees the new
            // value.
            AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
                    .edit().putInt(AppPreference.Debug.KEY_NETWORK_SERVER_SETTING, environment).commit();
        }

        @NonNull
        public String getUserDefinedIP( @NonNull String defaultIP ) {
            // Returns defaultIP until setUserDefinedIP has stored a value.
            return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
                    .getString(AppPreference.Debug.KEY_NETWORK_USER_DEFINED_IP, defaultIP);
        }

        public void setUserDefinedIP( @NonNull String ip ) {
            AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
                    .edit().putString(AppPreference.Debug.KEY_NETWORK_USER_DEFINED_IP, ip).commit();
        }
    }

    /**
     * Stores the two id strings exactly as given to the constructor.
     */
    public static class Open {

        @NonNull
        private final String mWXAppId;

        @NonNull
        private final String mQQAppId;

        public Open(@NonNull final String wxAppId, @NonNull final String qqAppId) {
            mWXAppId = wxAppId;
            mQQAppId = qqAppId;
        }

        @NonNull
        public String getWXAppId() {
            return mWXAppId;
        }

        @NonNull
        public String getQQAppId() {
            return mQQAppId;
        }

    }
}

/*
 * Persists login and session values (cookies, client id, login type, username, password, platform
 * id, token, user id and a test-server flag) as entries in the global default shared preferences
 * reached through AppContext. Callers normally obtain the instance from get(), which creates it on
 * first use from CustomApplication's context. Each getter returns a fixed default when its key has
 * never been saved. Each save uses apply(), which updates the in-memory preferences at once and
 * writes to disk in the background.
 */
package com.dorvotro.iotms.utils;

import android.content.Context;

import com.template.apptemplate.AppContext;
import com.dorvotro.iotms.application.CustomApplication;

import java.util.HashSet;

public class SharedPreferencesUtils {

    /**
     * Created on the first get() call; the null check has no locking.
     */
    private static SharedPreferencesUtils mInstance;
    /**
     * Holds the application context rather than the one passed in, so the instance can outlive
     * whichever component built it.
     */
    private Context mAppContext;

    public static SharedPreferencesUtils get() {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtils(CustomApplication.get());
        }
        return mInstance;
    }

    /**
     * The constructor is public, but every accessor reads AppContext's preferences rather than
     * this instance, so separate instances share the same stored values.
     */
    public SharedPreferencesUtils(Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    private static final String KEY_ACTIVE_APP_LIST = "key_active_app_list";
    private static final String KEY_ACCOUNT_TYPE = "key_account_type";
    private static final String KEY_ACTIVE_VIDEO_LIST = "key_active_video_list";


    /**
     * These keys are public so other classes can read or write the same entries directly; only
     * some of them have accessors in this class.
     */
    public static final String KEY_PLATFORM_ID = "key_platform_id";
    public static final String KEY_CLIENT_ID = "key_client_id";
    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final String KEY_LOGIN_USERNAME = "key_login_username";
    public static final String KEY_R_P = "key_r_p";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_UPDATE_SHOW_DATE = "key_update_show_date";
    public static final String KEY_LOGIN_INFO = "key_login_info";
    public static final String KEY_SIGN_INFO = "key_station_info";
    public static final String KEY_DOWNLOAD_INFO = "key_download_info";
    public static final String KEY_APP_DOWNLOAD_RECORD = "key_app_download_record";
    public static final String KEY_TRIP_INFO = "key_trip_info";
    public static final String KEY_ACCOUNT_INFO = "key_account_info";
    public static final String KEY_VIDEO_PRICE_SET = "key_video_price_set";
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_SPLASH_ENABLE = "key_splash_enable";
    public static final String KEY_USE_DURATION_INFO = "key_use_duration_info";

    public void saveCookie(HashSet<String> cookie) {
        // Stored under the literal key "cookie" rather than one of the KEY_ constants.
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putStringSet("cookie", cookie).apply();
    }

    public HashSet<String> getCookie() {
        // An absent key yields a new empty HashSet.
        return (HashSet<String>) AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getStringSet("cookie", new HashSet<>());
    }

    public void saveClientId(String clientId) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    public String getClientId() {
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getString(KEY_CLIENT_ID, "");
    }

    public void saveLoginType(boolean isPW) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putBoolean(KEY_LOGIN_TYPE, isPW).apply();
    }

    public boolean getLoginType() {
        // Defaults to true when no login type has been saved.
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getBoolean(KEY_LOGIN_TYPE, true);
    }

    public void saveUsername(String username) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putString(KEY_LOGIN_USERNAME, username).apply();
    }

    public String getUsername() {
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getString(KEY_LOGIN_USERNAME, "");
    }

    public void savePassword(String password) {
        // Kept under KEY_R_P, so the key name differs from the method name.
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putString(KEY_R_P, password).apply();
    }

    public String getPassword() {
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getString(KEY_R_P, "");
    }

    public void savePlatformId(int platformId) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putInt(KEY_PLATFORM_ID, platformId).apply();
    }

    public int getPlatformId() {
        // Returns 0 when no platform id has been saved; getUserId likewise returns 0L and the
        // string getters return "".
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getInt(KEY_PLATFORM_ID, 0);
    }

    public void saveToken(String token) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getString(KEY_TOKEN, "");
    }

    public void saveUserId(long userId) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putLong(KEY_USER_ID, userId).apply();
    }

    public long getUserId() {
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getLong(KEY_USER_ID, 0L);
    }

    public static final String KEY_TEST_SERVER = "key_test_server";

    public void saveTestServer(boolean isTest) {
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().edit().putBoolean(KEY_TEST_SERVER, isTest).apply();
    }

    public boolean isTestServer() {
        // Defaults to false, so a fresh install reports the non-test server until
        // saveTestServer(true) is called.
        return AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getBoolean(KEY_TEST_SERVER, false);
    }

}

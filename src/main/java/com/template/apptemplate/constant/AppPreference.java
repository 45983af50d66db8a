/*
 * Holds preference key strings grouped by area, plus a prefix test for cache keys. Unlike the
 * broadcast constants, these keys append the suffix with no separator, so KEY_FIRST_LAUNCH is
 * "AppPreference$Appfirst_launch".
 */
package com.template.apptemplate.constant;

public class AppPreference {
    public static final int LIMIT = 1;

    public static final class App {
        public static final String PREFIX = "AppPreference$App";
        public static final String KEY_FIRST_LAUNCH = PREFIX + "first_launch";
        public static final String KEY_LAST_WIFI_UNAVAILABLE_TIME = PREFIX + "last_wifi_unavailable_time";
        public static final String KEY_DEVICE_ID = PREFIX + "device_id";
    }

    public static final class Cache {
        public static final String PREFIX = "AppPreference$Cache";

        /**
         * Returns true only for a non-null key that begins with "AppPreference$Cache", and a null
         * key gives false instead of throwing. No other group's PREFIX starts with that text, so
         * keys from App, Login or Debug never pass.
         */
        public static boolean containsKey(String key){
            return key != null && key.startsWith(PREFIX);
        }
    }

    public static final class Login {
        public static final String PREFIX = "AppPreference$Login";
        public static final String UNRELIABLE_USER = PREFIX + "unreliable_user";
        public static final String UNRELIABLE_TICKET = PREFIX + "unreliable_ticket";
    }

    public static final class Debug {
        public static final String PREFIX = "AppPreference$Debug";

        public static final String KEY_DEBUG_MODE = PREFIX + "debug_mode";
        public static final String KEY_NETWORK_SERVER_SETTING = PREFIX + "server_setting";
        public static final String KEY_NETWORK_USER_DEFINED_IP = PREFIX + "user_defined_ip";
        public static final String KEY_UPLOAD_SERVER_SETTING = PREFIX + "upload_server_setting";
        public static final String KEY_UPLOAD_USER_DEFINED_IP = PREFIX + "upload_user_defined_ip";
    }
}

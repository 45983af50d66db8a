/*
 * Groups string constants used as broadcast action names and intent extra keys, nested by feature
 * area: app exit, login state, OAuth results, network state and config updates. Each value joins
 * its group's PREFIX, an underscore and a suffix. Because every group has its own PREFIX, strings
 * from different groups cannot collide even when their suffixes repeat.
 */
package com.template.apptemplate.constant;

public final class AppBroadcastEvent {

    public static final class App {
        public static final String PREFIX = "AppBroadcastEvent$App";
        /**
         * Resolves to "AppBroadcastEvent$App_exit". The dollar sign is only part of the literal
         * text.
         */
        public static final String ACTION_EXIT_APPLICATION = PREFIX + "_exit";
    }

    public static final class Login {
        public static final String PREFIX = "AppBroadcastEvent$Login";
        public static final String ACTION_LOGIN_FINISHED = PREFIX + "_action_login_finished";
        public static final String ACTION_LOGOUT_FINISHED = PREFIX + "_action_logout_finished";
        public static final String ACTION_AUTO_LOGIN_SUCCEED = PREFIX + "_action_auto_login_succeed";
        public static final String ACTION_AUTO_LOGIN_FAILED = PREFIX + "_action_auto_login_failed";
        public static final String ACTION_NEED_LOGIN = PREFIX + "_action_need_login";
        public static final String ACTION_NEED_RE_LOGIN = PREFIX + "_action_need_relogin";
        /**
         * These three keys share the Login prefix with the actions above, so a sender and a
         * receiver must both use these constants rather than hand-built strings for the values to
         * line up.
         */
        public static final String EXTRA_NEED_RE_LOGIN_TITLE = PREFIX + "_extra_relogin_title";
        public static final String EXTRA_NEED_RE_LOGIN_MSG = PREFIX + "_extra_relogin_msg";
        public static final String EXTRA_NEED_RE_LOGIN_NOTIFY_SERVER = PREFIX + "_extra_notify_server";
    }

    public static final class OAuth {
        public static final String PREFIX = "AppBroadcastEvent$OAuth";
        public static final String ACTION_AUTH_WECHAT_FINISHED = PREFIX + "_auth_wechat_finished";
        public static final String ACTION_AUTH_QQ_FINISHED = PREFIX + "_auth_qq_finished";
        /**
         * These extra keys are not tied to either finish action, so a receiver can read the same
         * keys whichever of the two actions arrived.
         */
        public static final String EXTRA_AUTH_SUCCEED = PREFIX + "_auth_succeed";
        public static final String EXTRA_AUTH_ID = PREFIX + "_auth_id";
        public static final String EXTRA_AUTH_TOKEN = PREFIX + "_auth_token";
        public static final String EXTRA_AUTH_EXPIRE_TIME = PREFIX + "_auth_expire_time";
        public static final String EXTRA_AUTH_ERROR_CODE = PREFIX + "_auth_error_code";
        public static final String EXTRA_AUTH_ERROR_MSG = PREFIX + "_auth_error_msg";
    }

    public static final class Network {
        public static final String PREFIX = "AppBroadcastEvent$Network";
        public static final String ACTION_CONNECTION_STATE_CHANGED = PREFIX + "_action_connection_state_changed";
        public static final String EXTRA_CONNECTION_STATE = PREFIX + "_extra_connection_state";
        /**
         * The suffix ends in "_con" rather than repeating the identifier in full. The broadcast
         * string is therefore shorter than the constant's name suggests, and matching only works
         * through this constant.
         */
        public static final String ACTION_MAIN_SESSION_CONNECTED = PREFIX + "_action_network_main_session_con";
        public static final String ACTION_UNAVAILABLE_WIFI = PREFIX + "_action_unavailable_wifi";
    }

    public static final class Config {
        public static final String PREFIX = "AppBroadcastEvent$Config";
        public static final String ACTION_UPDATE_CONFIG = PREFIX + "_action_update_config";
        /**
         * Like the other EXTRA keys, this is a full prefixed string, so it cannot clash with
         * extras of other groups placed on the same intent.
         */
        public static final String EXTRA_CONFIG = PREFIX + "_extra_config";
    }
}

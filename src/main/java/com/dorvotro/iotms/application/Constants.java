/*
 * Groups app-wide constants by subject in nested classes and enums: the local database name, a
 * one-day duration, event and request codes, area and site status codes, page addresses,
 * preference and account keys, user-facing error texts and function types. Nothing here is
 * computed at run time except the day length.
 */
package com.dorvotro.iotms.application;

public class Constants {
    public static final String SYSTEM_TYPE = "android";
    // 数据库名称
    public static final String DB_NAME = "bizdata_db";
    /**
     * 24*60*60 is 86,400 in int, then times 1000L gives 86,400,000 as a long. Without the L the
     * multiply would still fit, but the long keeps larger multiples from overflowing. The field is
     * not final, so any code can reassign it.
     */
    public static long MSEC_A_DAY = 24 * 60 * 60 * 1000L;


    public static class Event {
        public static final int CLICK = 5;
        public static final int DOWNLOAD = 6;
        public static final int INSTALL = 7;
        public static final int ACTIVE = 8;
        public static final int DOWNLOAD_COMPLETE = 12;
    }

    /**
     * getId returns the number given to each constant, not its ordinal: CITY.getId() is 2 while
     * CITY.ordinal() is 1.
     */
    public enum AreaType {
        PROVINCE(1), CITY(2), AREA(3);

        AreaType(int type) {
            mId = type;
        }

        private final int mId;

        public int getId() {
            return mId;
        }

    }


    public static class Url {
        public static final String SAFE_INSTRUCTION = "http://dev.example:80/h5#!/safetytips";
        /**
         * Loads a page bundled in the APK's assets folder instead of fetching one over the
         * network.
         */
        public static final String SAFE_INSTRUCTION_LOCAL = "file:///android_asset/notes.html";
        public static final String REWARD = "http://portal.example/html/static/portal.html#!/reward";

    }

    public static final class NETWORK {
        /**
         * String keys naming network states, not live network checks.
         */
        public static final String NET_CONFIRM_WIFI = "net_confirm_wifi";
        public static final String NET_UNKNOWN_WIFI = "net_unknown_wifi";
        public static final String NET_MOBILE = "net_mobile";
    }

    public static class Account {

        public static final String ID = "id";
        public static final String TOKEN = "token";
        public static final String TOKENTYPE = "token_type";

        public static final String OPEN_ID = "openid";
        public static final String SCREEN_NAME = "screen_name";
        public static final String PROFILE_IMAGE_URL = "profile_image_url";
    }


    public static class RequestCode {
        /**
         * The codes are distinct (200 to 215, skipping 210 and 213), so a result handler can tell
         * each request apart.
         */
        public static final int ISCAMERA = 200;
        public static final int BITTOCROP = 201;
        public static final int CAMERATOCROP = 202;
        public static final int MODIFYPHONE = 203;
        public static final int MODIFYEMAIL = 204;
        public static final int MODIFYNICKNAME = 205;
        public static final int MODIFYAVATAR = 206;
        public static final int MODIFYGENDER = 207;
        public static final int MODIFYBIRTHDAY = 208;
        public static final int MODIFYPASSWORD = 209;
        public static final int CHANGE_TAB = 211;
        public static final int SELECT_TAB = 212;
        public static final int READNEWS = 214;
        public static final int REGISTER = 215;


    }


    public static class RegistType {
        public static final String MOBILE = "mobile";
        public static final String QQ = "qq";
        public static final String WEIXIN = "weixin";
        public static final String WEIBO = "weibo";
    }

    public static class CropSize {
        //剪裁大小
        public static final int width = 300;
        public static final int height = 300;
    }

    public static class Error {
        /**
         * User-facing Chinese texts for network failure, data handling failure and a failed
         * response.
         */
        public static final String NETWORKERROR = "网络错误";
        public static final String HANDLEDATAERROR = "数据处理错误";
        public static final String RESPONSEFAILED = "响应失败";
    }

    public final static class SiteStatus {
        /**
         * ONLINE and ONLINE_B are both 1, and OFFLINE and ALARM_B are both 2, so one switch cannot
         * use both constants of such a pair as case labels; Java rejects duplicate case values.
         */
        public final static int TOTAL = 0;
        public final static int ONLINE = 1;
        public final static int ONLINE_B = 1;
        public final static int OFFLINE = 2;
        public final static int ALARM = 3;
        public final static int ALARM_B = 2;
    }


    public enum RecommendFunctionType {
        GAME_CENTER,     //游戏中心
        BUS_CINEMA,      //公交影院
        SAFE_TIPS,       //安全提示
        TRAVEL_NECESSARY, //出行必备
        DRIVER_CENTER,   //代驾中心
        SHARE,           //分享
        NO_OPEN        //还未开通
    }
}

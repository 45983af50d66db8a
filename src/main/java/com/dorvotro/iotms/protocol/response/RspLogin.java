/*
 * Holds the login reply: an error code and message, and on success the user id, session token and
 * platform id.
 */
package com.dorvotro.iotms.protocol.response;

/**
 * Reply of POST /v1.0/user/login; err_code 0 means logged in.
 */
public class RspLogin {

    /**
     * AppBizService.onGetResult compares this with ErrorCode.SUCCEED and only then reads data to
     * save the token and platform id.
     */
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String token;
        private int platform_id;

        public long getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getPlatform_id() {
            return platform_id;
        }
    }
}

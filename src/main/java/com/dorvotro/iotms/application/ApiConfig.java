/*
 * Keeps one process-wide RspConfig in a lazily created ApiConfig. getConfig returns null until
 * setConfig has stored a config; every caller of get() shares the same instance and value.
 */
package com.dorvotro.iotms.application;

import com.dorvotro.iotms.protocol.RspConfig;

public class ApiConfig {

    private static final String TAG = "ApiConfig";
    private static ApiConfig instance;
    private RspConfig mConfig;

    ApiConfig() {
        init();
    }

    private void init() {

    }


    public RspConfig getConfig() {
        return mConfig;
    }

    public void setConfig(RspConfig config) {
        mConfig = config;
    }


    public static ApiConfig get() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }
}

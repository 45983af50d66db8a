package com.dorvotro.iotms.config;

import com.template.apptemplate.AppConfig;

/**
 * The app's configuration. App and Qua are built lazily on their first call.
 */
public class CustomConfig extends AppConfig {

    private static final int APP_ID = 1;
    private static final String APP_NAME = "iotms";

    @Override
    protected App onCreateApp() {
        return new App(APP_ID, APP_NAME);
    }

    @Override
    protected Qua onCreateQua() {
        return new Qua(APP_NAME);
    }
}

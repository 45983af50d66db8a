package com.template.apptemplate.common;

import com.template.apptemplate.AppContext;
import com.template.apptemplate.component.app.BaseApplication;

/**
 * Shared initialization, run between the application's onPreCreate and onPostCreate.
 */
public class AppInitializer {

    public static void initialize(BaseApplication app) {
        AppContext.get().getConfigManager().initialize();
    }
}

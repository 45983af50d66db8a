/*
 * Passes the app's own application object up to the template's AppContext.
 */
package com.dorvotro.iotms.application;

import com.template.apptemplate.AppContext;

public class CustomContext extends AppContext {

    public CustomContext(CustomApplication application) {
        super(application);
    }
}

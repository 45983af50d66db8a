/*
 * Reads the FLAG_DEBUGGABLE bit of the installed app's ApplicationInfo, which comes from the
 * manifest's debuggable attribute.
 */
package com.template.apptemplate.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugConfig {

    public static boolean isPackageDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

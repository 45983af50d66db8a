/*
 * Builds intents for the app's main and auth screens. Their actions are derived from the package
 * name.
 */
package com.template.apptemplate.intent;

import android.content.Context;
import android.content.Intent;

import com.template.apptemplate.AppContext;

/**
 * Intent相关的工具类
 *
 */
public class AppIntent {

    /**
     * Evaluated once, when the class loads, so AppContext must already hold the application by the
     * first use. For example, package "a.b" yields "a.b.MAIN".
     */
    private static final String ACTION_PREFIX = AppContext.get().getApplication().getPackageName();

    public static final String ACTION_MAIN = ACTION_PREFIX + ".MAIN";
    public static final String ACTION_AUTH = ACTION_PREFIX + ".AUTH";

    public static Intent newMainIntent(Context context) {
        return newMainIntent(context, null);
    }

    public static Intent newMainIntent(Context context, Intent intent) {
        // Copying keeps the caller's extras and data while the action is replaced below. A null
        // argument starts from an empty intent.
        final Intent result = intent != null ? new Intent(intent) : new Intent();
        result.setAction(ACTION_MAIN);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return result;
    }

    public static Intent newAuthIntent(Context context) {
        Intent intent = new Intent(ACTION_AUTH);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}

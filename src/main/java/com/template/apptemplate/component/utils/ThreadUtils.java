/*
 * Checks for the main thread by looper identity and hands out one lazily created main-looper
 * Handler. The synchronized getter keeps concurrent first calls from making two.
 */
package com.template.apptemplate.component.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static Handler sMainHandler;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}

/*
 * Converts between dp, sp and pixels using the application's display metrics, and reports the
 * screen size captured once when the class loads. Density and scaled density are read lazily and
 * cached in static fields. The dip2px constants are computed during class initialization, before
 * the static block runs, so loading this class already needs AppContext to supply the application.
 */
package com.template.apptemplate.component.utils;

import android.content.Context;
import android.view.WindowManager;

import com.template.apptemplate.AppContext;

public final class DisplayMetricsUtil {

    private static float sDensity;
    private static float sScaledDensity;

    private static int sScreenHeight;
    private static int sScreenWidth;

    /**
     * Each constant rounds to the nearest pixel at the density seen on first load, e.g. dip2px_3
     * at density 1.5 is 4.5 plus 0.5, so 5.
     */
    public static final int dip2px_1 = DisplayMetricsUtil.dip2px(1);
    public static final int dip2px_2 = DisplayMetricsUtil.dip2px(2);
    public static final int dip2px_3 = DisplayMetricsUtil.dip2px(3);
    public static final int dip2px_4 = DisplayMetricsUtil.dip2px(4);
    public static final int dip2px_5 = DisplayMetricsUtil.dip2px(5);
    public static final int dip2px_6 = DisplayMetricsUtil.dip2px(6);
    public static final int dip2px_7 = DisplayMetricsUtil.dip2px(7);
    public static final int dip2px_8 = DisplayMetricsUtil.dip2px(8);
    public static final int dip2px_9 = DisplayMetricsUtil.dip2px(9);
    public static final int dip2px_10 = DisplayMetricsUtil.dip2px(10);
    public static final int dip2px_15 = DisplayMetricsUtil.dip2px(15);
    public static final int dip2px_32 = DisplayMetricsUtil.dip2px(32);
    public static final int dip2px_48 = DisplayMetricsUtil.dip2px(48);
    public static final int dip2px_50 = DisplayMetricsUtil.dip2px(50);

    static {
        sScreenWidth = 320;
        sScreenHeight = 480;
        // Measured only here, so later rotation or display changes never reach getScreenWidth or
        // getScreenHeight.
        WindowManager windowManager = (WindowManager) AppContext.get().getApplication().getSystemService(Context.WINDOW_SERVICE);
        sScreenWidth = windowManager.getDefaultDisplay().getWidth();
        sScreenHeight = windowManager.getDefaultDisplay().getHeight();
    }

    public static float getDensity() {
        // Zero means the density has not been read yet; the first call fetches it and caches it.
        if (sDensity == 0) {
            sDensity = AppContext.get().getApplication().getResources().getDisplayMetrics().density;
        }
        return sDensity;
    }

    public static int dip2px(float dpValue) {
        final float scale = getDensity();
        // Adding 0.5 before truncating rounds half up for positive values: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        if (sScaledDensity < 1e-06) {
            sScaledDensity = AppContext.get().getApplication().getResources().getDisplayMetrics().scaledDensity;
        }
        return (int) (spValue * sScaledDensity + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = getDensity();
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }
}

/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: unit
 * conversion.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

/*
 * Shows a Toast from a string resource, plain text, or a format pattern with arguments; each
 * overload funnels into the CharSequence-and-duration variant, and those without a duration use
 * Toast.LENGTH_SHORT.
 */
package com.template.apptemplate.component.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, int resId) {
        show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * getString yields a plain format pattern, e.g. "Saved %d items" with argument 3 gives "Saved
     * 3 items".
     */
    public static void show(Context context, int resId, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String format, Object... args) {
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    /**
     * A call with just one int after the resource id binds to the (int, int) overload, so that int
     * is taken as a duration, not as a format argument.
     */
    public static void show(Context context, int resId, int duration,
            Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void show(Context context, String format, int duration, Object... args) {
        show(context, String.format(format, args), duration);
    }
}

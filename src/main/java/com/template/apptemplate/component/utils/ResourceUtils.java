/*
 * Fetches drawables, strings, dimensions and colors from the application's resources, reached
 * through AppContext. ContextCompat is used where the lookup differs by platform level, and
 * tintDrawable applies a tint to a drawable.
 */
package com.template.apptemplate.component.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.template.apptemplate.AppContext;

public class ResourceUtils {

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(AppContext.get().getApplication(), resId);
    }

    public static String getString(@StringRes int resId) {
        return AppContext.get().getApplication().getResources().getString(resId);
    }

    /**
     * The args fill the format placeholders of the string resource, as in String.format.
     */
    public static String getString(@StringRes int resId, Object... args) throws Resources.NotFoundException {
        return AppContext.get().getApplication().getResources().getString(resId, args);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        // Returns the dimension converted to whole pixels for the current display.
        return AppContext.get().getApplication().getResources().getDimensionPixelSize(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(AppContext.get().getApplication(), resId);
    }

    public static ColorStateList getColorStateList(@ColorRes int resId) {
        return ContextCompat.getColorStateList(AppContext.get().getApplication(), resId);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        // The wrapped drawable may be a new object, so callers must use the returned value, not
        // the one passed in, for the tint to apply.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, tint);
        return drawable;
    }

}

/*
 * Adjusts the status bar and measures system bars: it makes the bar see-through, darkens its
 * icons, checks for a navigation bar and pads views by the status-bar height. Heights come from
 * the framework's own dimension resources, looked up by name and read as 0 when absent.
 */
package com.dorvotro.iotms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lets the content draw under a transparent (or, before Lollipop, translucent) status bar.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag, asking for system-bar backgrounds and setting a
            // transparent colour are all needed for the colour to show.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces the whole visibility value, so StatusBarLightMode has to come after it
            // or its light flag is lost.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status-bar icons, from Marshmallow on.
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs into the current value so the layout flags from transparencyBar stay.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Prefers the framework's config_showNavigationBar flag; when that resource is missing, a
        // device without a hardware menu key is taken to have a navigation bar.
        return id > 0 ? context.getResources().getBoolean(id) : !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context.getResources(), "navigation_bar_height");
    }

    /**
     * Adds the status-bar height to the view's top padding, and to its height when that is fixed.
     */
    public static void fixStatusPadding(View view) {
        int statusBarHeight = dimen(view.getResources(), "status_bar_height");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height grows, since MATCH_PARENT and WRAP_CONTENT are negative. For
        // example, 48px with a 24px bar becomes 72px and gains 24px of top padding; a second call
        // adds it again.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int dimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

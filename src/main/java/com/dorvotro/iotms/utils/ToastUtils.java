/*
 * Shows toasts through the base template ToastUtils, always passing CustomApplication's context.
 * The string-resource overloads resolve their text with ResourceUtils and hand it to the String
 * versions. The debug variants show a message prefixed with "debug: " only when AppUtils.isDebug()
 * returns true, and otherwise do nothing.
 */
package com.dorvotro.iotms.utils;

import android.support.annotation.StringRes;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.application.CustomApplication;

/**
 * Toast提示Util.
 */
public class ToastUtils extends com.template.apptemplate.component.utils.ToastUtils {

    /**
     * 展示Toast
     *
     * @param stringId 字符串id
     */
    public static void show(@StringRes int stringId) {
        show(ResourceUtils.getString(stringId));
    }

    /**
     * 展示Toast
     *
     * @param message 内容
     */
    @SuppressWarnings("WeakerAccess")
    public static void show(String message) {
        // The two-argument show with a context and a message is not declared in this class, so
        // this call goes to the inherited overload rather than back to this method.
        show(CustomApplication.get(), message);
    }

    /**
     * 仅在测试环境展示Toast
     *
     * @param stringId 字符串id
     */
    public static void showDebug(@StringRes int stringId) {
        showDebug(ResourceUtils.getString(stringId));
    }

    /**
     * 仅在测试环境展示Toast
     *
     * @param message 内容
     */
    public static void showDebug(String message) {
        if (AppUtils.isDebug()) {
            show(CustomApplication.get(), "debug: " + message);
        }
    }

}

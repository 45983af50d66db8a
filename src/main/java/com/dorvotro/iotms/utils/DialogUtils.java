/*
 * Builds spinner-style progress dialogs that differ only in their message. The methods never call
 * show, so the caller must show and dismiss each returned dialog.
 */
package com.dorvotro.iotms.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
    public static ProgressDialog createNetworkDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setIcon(null);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the dialog with the back key; nothing here stops the
        // work the dialog stands for.
        progressDialog.setCancelable(true);
        return (progressDialog);
    }

    public static ProgressDialog createLoginDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在登录");
        progressDialog.setIcon(null);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        return (progressDialog);
    }

    /**
     * No message is set, so only the spinner appears unless the caller adds text.
     */
    public static ProgressDialog createGuideDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIcon(null);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        return (progressDialog);
    }
}

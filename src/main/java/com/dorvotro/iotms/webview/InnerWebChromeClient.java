/*
 * Routes the four JavaScript dialog callbacks of a WebView (alert, confirm, prompt and
 * before-unload) through one shared check before the platform's default handling.
 */
package com.dorvotro.iotms.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client of the app's in-page web views: JS dialogs pass through, the title is not shown.
 */
public class InnerWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (cancelJsEventIfNeed(result)) return true;
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (cancelJsEventIfNeed(result)) return true;
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (cancelJsEventIfNeed(result)) return true;
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (cancelJsEventIfNeed(result)) return true;
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Shared gate for all four dialog callbacks. Returning true makes the callback report the
     * dialog as handled and skips WebChromeClient's default. It returns false for any result, so
     * every dialog reaches super.
     */
    private boolean cancelJsEventIfNeed(JsResult result) {
        return false;
    }
}

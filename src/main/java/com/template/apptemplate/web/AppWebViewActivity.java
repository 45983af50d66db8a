/*
 * Shows a web page in a WebView inside an activity with back, forward and refresh buttons.
 * onCreate() reads the URL, the toolbar flag and the try-post flag from the launching intent's
 * extras. initView() then configures the WebView and starts loading, either by posting the query
 * string or by a normal load. The activity forwards its resume, pause and destroy callbacks to the
 * WebView and maps the back key to web history. Link navigation stays inside the same WebView, and
 * page titles become the activity title.
 */
package com.template.apptemplate.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dorvotro.iotms.R;

import java.lang.reflect.Method;

public class AppWebViewActivity extends Activity implements
        View.OnClickListener {

    private static final String TAG = "AppWebViewFragment";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TOOLBAR = "KEY_TOOLBAR";
    public static final String KEY_TRY_POST = "KEY_TRY_POST";

    private RelativeLayout mRootView;
    private String mUrl;
    private WebView mWebView;
    /**
     * These defaults apply when the launching intent has no extras or lacks the key: the toolbar
     * is shown and the page gets a plain load.
     */
    private boolean mShowToolbar = true;
    private boolean mTryPost = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_brownser);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            mUrl = bundle.getString(KEY_URL);
            mShowToolbar = bundle.getBoolean(KEY_TOOLBAR, mShowToolbar);
            mTryPost = bundle.getBoolean(KEY_TRY_POST, mTryPost);
        }

        initView();
    }

    public View initView() {
        mRootView = findViewById(R.id.GroupWebViewRoot);
        initTitleBar();
        mWebView = mRootView.findViewById(R.id.webview);
        mWebView.setWebViewClient(new InnerWebViewClient());
        mWebView.setWebChromeClient(new InnerWebChromeClient());
        // Downloads are not fetched here. The URL is offered to other apps through ACTION_VIEW,
        // and if no app can open it the event is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "no activity can view " + url);
                }
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.clearHistory();

        boolean posted = false;
        if(mTryPost) {
            Pair<String, String> urlAndParams = getUrlAndParams(mUrl);
            if (urlAndParams != null) {
                try {
                    mWebView.postUrl(urlAndParams.first, urlAndParams.second.getBytes("UTF-8"));
                    posted = true;
                } catch (Throwable ignored) {
                    posted = false;
                }
            }
        }

        if(!posted){
            mWebView.loadUrl(mUrl);
        }

        // The toolbar is only ever made visible here; when the flag is false it keeps whatever
        // visibility the layout gives it.
        if (mShowToolbar) {
            mRootView.findViewById(R.id.GroupWebViewToolbar).setVisibility(View.VISIBLE);
        }

        return mRootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // WebView.onResume() is public API from Honeycomb on. Older releases look the method up by
        // name through reflection, and a failure is only logged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }else {
            try {
                Method onResume = Class.forName("android.webkit.WebView").getMethod("onResume");
                onResume.invoke(mWebView);
            } catch (Exception e) {
                Log.d(TAG, "reflection call android.webkit.WebView onResume exception");
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        // This mirrors onResume: a direct call from Honeycomb on, otherwise reflection with the
        // failure only logged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }else {
            try {
                Method onPause = Class.forName("android.webkit.WebView").getMethod("onPause");
                onPause.invoke(mWebView);
            } catch (Exception e) {
                Log.d(TAG, "reflection call android.webkit.WebView onPause exception");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy() comes last because the WebView cannot be used afterwards; its history and
        // child views are cleared first.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through page history first and finishes the activity only when
        // there is none; either way the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items go through the same id-based actions as the toolbar buttons, so a menu id
        // equal to a button id does the same thing.
        performUserAction(item.getItemId());

        return super.onOptionsItemSelected(item);
    }

    private void initTitleBar() {
        mRootView.findViewById(R.id.navigate_back).setOnClickListener(this);
        mRootView.findViewById(R.id.navigate_forward).setOnClickListener(this);
        mRootView.findViewById(R.id.refresh).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        performUserAction(v.getId());
    }

    /**
     * Ids other than the three toolbar buttons are ignored.
     */
    private void performUserAction(int id) {
        if (id == R.id.refresh) {
            mWebView.reload();
        } else if (id == R.id.navigate_forward) {
            mWebView.goForward();
        } else if (id == R.id.navigate_back) {
            mWebView.goBack();
        }
    }

    private Pair<String, String> getUrlAndParams(String url) {
        // indexOf > 0 requires text before the '?', so a string starting with '?' is not split.
        // Only the first two pieces of the split are used.
        if(url != null && url.indexOf("?") > 0) {
            String[] parts = url.split("\\?");
            if(parts != null && parts.length > 1 && parts[0] != null && parts[1] != null) {
                return new Pair<String, String>(parts[0], parts[1]);
            }
        }
        return null;
    }

    // Clear the rootView of current activity.
    @Override
    public void finish() {
        // All views are removed from the decor view before finishing, which empties the window,
        // WebView included, as the activity closes.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.removeAllViews();

        super.finish();
    }

    private class InnerWebChromeClient extends WebChromeClient {
        /**
         * 将html网页的标题设置为Activity的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Each JavaScript dialog goes to cancelJsEventIfNeed() first. A true result reports
            // the event as handled with no dialog; otherwise the superclass default applies.
            if (cancelJsEventIfNeed(result)) {
                return true;
            }

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (cancelJsEventIfNeed(result)) {
                return true;
            }

            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (cancelJsEventIfNeed(result)) {
                return true;
            }

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            if (cancelJsEventIfNeed(result)) {
                return true;
            }

            return super.onJsBeforeUnload(view, url, message, result);
        }

        private boolean cancelJsEventIfNeed(JsResult result) {
            // This returns false, so every alert, confirm, prompt and before-unload event falls
            // through to default handling.
            return false;
        }
    }

    private class InnerWebViewClient extends WebViewClient {

        /*
        根据被点击链接的类型决定是否由当前WebView加载该url
        */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //通过getHitTestResult()获取被点击元素的信息
            WebView.HitTestResult result = mWebView.getHitTestResult();
            // Returning false lets the WebView load the URL itself, so every branch keeps
            // navigation in this WebView; only a plain anchor link is loaded explicitly and
            // reported handled.
            if (result == null) {
                return false;
            }

            //获取被点击链接类型
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            }

            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                view.loadUrl(url);

                return true;
            }

            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }
}

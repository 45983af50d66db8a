/*
 * Shows the "about us" page by requesting its HTML body in onCreate and loading it into a WebView
 * that stays hidden until the page finishes. The request is sent before the view exists, while the
 * result is applied to the view. The WebView is set up in onCreateView and filled when the result
 * arrives in onBizResult. In debuggable builds the toolbar also offers a switch between test and
 * production servers.
 */
package com.dorvotro.iotms.me;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.template.apptemplate.AppConfig;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AboutUsFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspAboutUs;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;
import com.dorvotro.iotms.webview.InnerWebChromeClient;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseFragment implements BizCallback {
    private AboutUsFragmentBinding mBinding;
    private Activity mActivity;
    private ToolBarPanel mToolBar;

    public static AboutUsFragment newInstance() {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        endTrackPassive();
        // The request starts in onCreate, before the view exists. The response can only render
        // once mBinding has been set in onCreateView.
        AppBizService.get().requestAboutUs(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.about_us_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        renderView();
        return attachToSwipeBack(mBinding.getRoot());
    }

    private void renderView() {
        // The container stays hidden until onPageFinished, so nothing is shown while the HTML
        // loads.
        mBinding.webviewLayout.setVisibility(View.GONE);
        mBinding.webView.setWebViewClient(new InnerWebViewClient());
        mBinding.webView.setWebChromeClient(new InnerWebChromeClient());
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    private class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hit test reports what the user touched. Only a tapped anchor is loaded
            // explicitly in this view; every other case returns false and the WebView handles the
            // load itself.
            WebView.HitTestResult result = mBinding.webView.getHitTestResult();
            if (null == result) {
                return false;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                // 超链接在当前WebView中打开
                view.loadUrl(url);
                return true;
            } else if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                // 重定向等无法识别的类型交给WebView处理
                return false;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This is the only place the content is made visible, so if no page ever finishes the
            // section stays hidden.
            mBinding.webviewLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initToolBar(ToolbarBinding toolbarLayout) {
        mToolBar = new ToolBarPanel(mActivity, toolbarLayout);
        mToolBar.setMidTitle("关于我们");
        // The label always offers the server not in use. Tapping flips the stored flag, relabels
        // the button and finishes the hosting activity.
        if (AppConfig.get().app().isDebuggable()) {
            mToolBar.setRightTitle(SharedPreferencesUtils.get().isTestServer() ? "切换正式服务器" : "切换测试服务器");
            mToolBar.showRightTitle();
            mToolBar.setRightTitleOnClickListener(view -> {
                boolean isTestServer = !SharedPreferencesUtils.get().isTestServer();
                mToolBar.setRightTitle(isTestServer ? "切换正式服务器" : "切换测试服务器");
                SharedPreferencesUtils.get().saveTestServer(isTestServer);
                getActivity().finish();
            });
        }
    }

    @Override
    public void onBizResult(BizResult result) {
        // Failed results, and results with other ids, are ignored, so the page simply stays
        // hidden.
        if (result.getId() == 1101 && result.getSucceed()) {
            RspAboutUs data = (RspAboutUs) result.getData();
            if (null != data.getData()) {
                renderView(data.getData());
            }
        }
    }

    private void renderView(String data) {
        String html = getHtmlData(data);
        // loadData takes the markup directly, with no base URL. The MIME type carries the charset
        // so that non-ASCII text decodes as UTF-8.
        mBinding.webView.loadData(html, "text/html; charset=utf-8", "utf-8");
    }

    private String getHtmlData(String bodyHTML) {
        // Wraps the server fragment in a full document. The viewport meta fits the page to the
        // device width, and the CSS caps images at 100% width so they shrink to fit the screen.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>" + bodyHTML + "</body></html>";
    }

}

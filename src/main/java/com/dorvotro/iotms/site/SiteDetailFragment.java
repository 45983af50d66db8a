/*
 * Shows the details of one site. onCreate restores the site bean from the fragment arguments and
 * caches the host activity. onCreateView then inflates the binding, builds the toolbar and fills
 * in the name, parameter lines, update time, address and an HTML description shown in a WebView.
 * The WebView container stays hidden until a page finishes loading. Four entry views each open
 * another fragment built from the same site through FragmentUtils.start. onCreate must run before
 * onCreateView, because initToolBar and renderView read mActivity and mSite, which onCreate sets.
 */
package com.dorvotro.iotms.site;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.analyse.AnalyseFragment;
import com.dorvotro.iotms.artwork.ArtworkFragment;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.contrast.ContrastFragment;
import com.dorvotro.iotms.databinding.SiteDetailFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.sheet.SheetFragment;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;

/**
 * 站点详情.
 */
public class SiteDetailFragment extends BaseFragment {


    /**
     * Built in initToolBar, so it stays null until onCreateView has run.
     */
    private ToolBarPanel mToolBar;
    private SiteDetailFragmentBinding mBinding;

    private static final String KEY_SITE = "key_site";
    /**
     * The site on display. When it is null, renderView returns at once and leaves every bound view
     * and listener unset.
     */
    private RspSiteList.DataBean mSite;
    private Activity mActivity;

    /**
     * Puts the bean into the arguments Bundle so that onCreate can read it back. putSerializable
     * requires the bean type to be Serializable.
     */
    public static SiteDetailFragment newInstance(RspSiteList.DataBean site) {
        SiteDetailFragment f = new SiteDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SITE, site);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be created through newInstance, because the arguments
        // Bundle is read here without a null check.
        setSite((RspSiteList.DataBean) getArguments().getSerializable(KEY_SITE));
        // Cached so that initToolBar can pass the host activity to ToolBarPanel.
        mActivity = getActivity();
        endTrackPassive();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the root is not added to the container here; it is
        // returned wrapped by attachToSwipeBack.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.site_detail_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        // Runs after the toolbar is set up, and only once per view creation. Calling setSite later
        // does not redraw these views.
        renderView();
        return attachToSwipeBack(mBinding.getRoot());
    }


    private void renderView() {
        if (mSite == null) {
            return;
        }
        // Hidden until InnerWebViewClient.onPageFinished shows it, so the description area appears
        // only after its HTML has loaded.
        mBinding.webviewLayout.setVisibility(View.GONE);
        mBinding.webView.setWebViewClient(new InnerWebViewClient());
        mBinding.webView.setWebChromeClient(new InnerWebChromeClient());
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);// 能够执行Javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With a wide viewport enabled, the WebView honours the viewport meta tag that
        // getHtmlData(String) adds, so the page is laid out at device width.
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        String htmlData = getHtmlData();
        // The description is wrapped into a full document before loading. With a null base URL the
        // WebView uses about:blank, so relative links in the description have no site to resolve
        // against.
        mBinding.webView.loadDataWithBaseURL(null, getHtmlData(htmlData),"text/html; charset=utf-8", "utf-8", null);
        mBinding.name.setText(mSite.getName());
        mBinding.param.setText(getParam(mSite));
        mBinding.time.setText(getTime(mSite));
        mBinding.address.setText("地址:" + mSite.getAddress());

        // Each entry lambda reads the mSite field when clicked, not when it is created, so it
        // opens whatever site the field holds at that moment.
        mBinding.statisticEntry.setOnClickListener((v)-> FragmentUtils.start(SheetFragment.newInstance(mSite)));
        mBinding.analyseEntry.setOnClickListener((v)-> FragmentUtils.start(AnalyseFragment.newInstance(mSite)));
        mBinding.artworkEntry.setOnClickListener((v)-> FragmentUtils.start(ArtworkFragment.newInstance(mSite)));

        mBinding.contrastEntry.setOnClickListener((v)-> FragmentUtils.start(ContrastFragment.newInstance(mSite)));

    }

    /**
     * Reads statistic.updated_at, parses it with TimeUtils.getDateFromRFC, formats the epoch
     * millis with getCreateTimeStr and appends "更新". Any exception, such as a null statistic or an
     * unparseable date, returns "" so the label is left blank.
     */
    public String getTime(RspSiteList.DataBean site) {
        String str;
        try {
            str = TimeUtils.getCreateTimeStr(TimeUtils.getDateFromRFC(site.getStatistic().getUpdated_at()).getTime());
        } catch (Exception e) {
            return "";
        }

        return str+"更新";
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initToolBar(ToolbarBinding toolBarBinding) {
        // tool bar初始化
        mToolBar = new ToolBarPanel(mActivity, toolBarBinding);
        mToolBar.setMidTitle("站点详情");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (mToolBar == null) {
            return;
        }
    }

    public void setSite(RspSiteList.DataBean site) {
        this.mSite = site;
    }

    /**
     * Builds one "key：valuesymbol" line per parameter. For example, parameters (pH, 7, "") and
     * (温度, 25, ℃) give "pH：7\n温度：25℃". An exception partway through ends the loop and returns the
     * lines built so far; a null statistic gives "".
     */
    private String getParam(RspSiteList.DataBean site) {
        StringBuilder builder = new StringBuilder();
        try {
            for (int j = 0; j < site.getStatistic().getParameters().size(); j++) {
                RspSiteList.DataBean.StatisticBean.ParametersBean parametersBean = site.getStatistic().getParameters().get(j);
                String str = null;
                str = parametersBean.getKey() + "：" + parametersBean.getValue() + parametersBean.getSymbol();

                // The newline goes before every entry after the first, so the text never ends with
                // a newline.
                if (j != 0) {
                    builder.append("\n");
                }
                builder.append(str);
            }

        }catch (Exception e) {
        }
        return builder.toString();
    }



    //内部类实现WebViewClient
    private class InnerWebViewClient extends WebViewClient {
        /**
         * Uses the hit test to tell a tapped link from other navigation. A tap on an anchor is
         * loaded explicitly with loadUrl and reported as handled (true). Every other case returns
         * false, which lets the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            WebView.HitTestResult hitTestResult = mBinding.webView.getHitTestResult();
            if (hitTestResult == null) {// 如果没有点击到任何东西，直接返回false请求url
                return false;
            }
            int hitType = hitTestResult.getType();
            if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE) {// 链接在当前WebView中打开
                view.loadUrl(url);
                return true;
            } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {// 未知类型
                return false;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires after every page load, including later navigations, so the container stays
            // visible once the first page has finished.
            mBinding.webviewLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    /**
     * Each JavaScript dialog callback first asks cancelJsEventIfNeed. When that returns true, the
     * event is reported as handled and no dialog is shown; otherwise the default WebChromeClient
     * behaviour runs.
     */
    private class InnerWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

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

        private boolean cancelJsEventIfNeed(JsResult result){
            return false;
        }
    }

    /**
     * Returns the site description as raw HTML body content. It is only called from renderView,
     * after the null check on mSite.
     */
    public String getHtmlData() {
        return mSite.getDescription();
    }
    /**
     * Wraps the body in a page whose viewport meta tag fixes the width to the device width. The
     * style scales images down to at most the screen width while keeping their aspect ratio.
     */
    private  String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

}

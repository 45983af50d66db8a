/*
 * Shows one notification's HTML content in a WebView and marks it read. It starts either from a
 * full MessageItem or from an id alone. With only an id, initData asks AppBizService for the
 * detail, and onBizResult (result 302) converts it, renders it and then marks it read. A
 * successful read request (result 303) is posted on the EventBus as event 301 with the item id, so
 * a listening list can update that row.
 */
package com.dorvotro.iotms.message;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.MessageDetailFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.message.model.MessageItem;
import com.dorvotro.iotms.protocol.response.RspNotificationDetail;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.ToastUtils;
import com.dorvotro.iotms.webview.InnerWebChromeClient;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailFragment extends BaseFragment implements BizCallback {

    /**
     * Argument keys: KEY_DATA carries a full MessageItem and KEY_ID only its id; initData checks
     * for the item first and falls back to the id.
     */
    private static final String KEY_DATA = "key_data";
    private static final String KEY_ID = "key_id";
    private Activity mActivity;

    private ToolBarPanel mToolBar;

    private MessageDetailFragmentBinding mBinding;

    private MessageItem mMessageItem;

    private String mId;

    public static MessageDetailFragment newInstance(MessageItem messageItem) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, messageItem);
        fragment.setArguments(args);
        return fragment;
    }

    public static SupportFragment newInstance(String id) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        endTrackPassive();

        // Runs in onCreate, so a detail request can already be in flight before the view exists.
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMessageItem = (MessageItem) bundle.getSerializable(KEY_DATA);
            mId = bundle.getString(KEY_ID);
            // An item passed in already has its content and is only marked read. With no item and
            // an empty or missing id, no request is made and the page stays blank.
            if (mMessageItem == null) {
                if (!TextUtils.isEmpty(mId)) {
                    AppBizService.get().requestNotificationDetail(mId, this);
                }
            } else {
                setRead();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.message_detail_fragment, container, false);

        initToolBar(mBinding.toolbarLayout);
        renderView();

        return attachToSwipeBack(mBinding.getRoot());
    }

    private void renderView() {
        if (mMessageItem == null) {
            mBinding.webviewLayout.setVisibility(View.GONE);
            return;
        }
        // The container stays hidden here as well; onPageFinished reveals it, so it appears only
        // after the HTML has loaded.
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

        // The body is wrapped by getHtmlData and loaded as UTF-8 HTML data rather than from a URL.
        mBinding.webView.loadData(getHtmlData(mMessageItem.getContent()), "text/html; charset=utf-8", "utf-8");

    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself. Only a tap that the hit test
            // reports as a link anchor is loaded explicitly here and reported as handled.
            WebView.HitTestResult hitTestResult = mBinding.webView.getHitTestResult();
            if (hitTestResult == null) {
                return false;
            }

            int type = hitTestResult.getType();
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                view.loadUrl(url);
                return true;
            }
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mBinding.webviewLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);

        mToolBar.setMidTitle("消息详情");
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    @Override
    public void onBizResult(BizResult bizResult) {
        switch (bizResult.getId()) {
            // Rendering comes first, then setRead, which needs the mMessageItem that
            // onGetNotificationDetail has just set.
            case 302:
                onGetNotificationDetail(bizResult);
                setRead();
                break;
            case 303:
                // The id is boxed as a Long; MessageFragment reads it back through Number, so both
                // this Long and its own Integer -1 work.
                if (bizResult.getSucceed()) EventBus.getDefault().post(new EventMessage(301, Long.valueOf(mMessageItem.getId())));
                break;
            default:
                break;
        }
    }

    //设置已读
    private void setRead() {
        // Already-read items and a missing item send no request, so no 303 result and no event
        // follow.
        if (mMessageItem == null || mMessageItem.isRead()) {
            return;
        }
        AppBizService.get().requestNotificationRead(mMessageItem.getId(), this);
    }

    private void onGetNotificationDetail(BizResult bizResult) {
        if (bizResult.getSucceed()) {
            RspNotificationDetail rspNotificationDetail = (RspNotificationDetail) bizResult.getData();
            mMessageItem = MessageItem.convert(rspNotificationDetail.getData());
            // The converted item is given the id passed to newInstance; mId must be a decimal long
            // string here, because Long.parseLong parses it.
            if (mMessageItem != null) mMessageItem.setId(Long.parseLong(mId));

            renderView();
        } else {
            // After a failed request mMessageItem stays null, so the page stays empty apart from
            // the toast.
            ToastUtils.show(R.string.network_error);
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width with zoom disabled, and the img rule
        // caps images at 100% width so they shrink to fit.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

}

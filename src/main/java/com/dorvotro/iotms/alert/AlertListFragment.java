/*
 * Lists exception records for one alert category with pull-to-refresh and paging, filtered by site
 * and, for device alerts, by error code. onCreate takes the category and site from the arguments
 * and registers on EventBus until onDestroy. initView puts the filter panels above the list and
 * loads the first page when a site is set. Each new selection and each CategoryRefreshEvent
 * reloads from offset 0, while loadMore continues from the current count. Results arrive in
 * onBizResult, and EventMessage 401 from the detail screen marks a row as read.
 */
package com.dorvotro.iotms.alert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.adapter.AlertListAdapter;
import com.dorvotro.iotms.alert.event.CategoryRefreshEvent;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspErrorCodeList;
import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SearchFilterFragment;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlertListFragment extends SearchFilterFragment implements BizCallback {
    private static final String TAG = "AlertListFragment";
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private static final String KEY_CATEGORY = "key_category";
    private static final String KEY_SITE = "key_site";
    /**
     * Must be set, as onCreate does from newInstance's arguments, before refreshData or loadMore,
     * which both call getValue on it.
     */
    AlertType mCategory;
    private RspErrorCodeList.DataBean mErrorCodeSelected;
    private Site mSiteSelected;
    private SiteSelectPanel mSiteSelectPanel;

    public void setSite(RspSiteList.DataBean site) {
        mSiteSelected = Site.create(site);
    }

    public void reLoad() {

    }

    /**
     * The value is the type code sent with each list request: DATA sends 2 and DEVICE sends 1.
     */
    public enum AlertType {
        DATA(2), DEVICE(1);
        private final int value;

        AlertType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public void setCategory(AlertType category) {
        mCategory = category;
    }

    /**
     * Category and site are kept in the arguments bundle, so a fragment the system recreates has
     * them too.
     */
    public static AlertListFragment newInstance(AlertType category, RspSiteList.DataBean siteBean) {
        AlertListFragment fragment = new AlertListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        args.putSerializable(KEY_SITE, siteBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        setCategory((AlertType) getArguments().getSerializable(KEY_CATEGORY));
        setSite((RspSiteList.DataBean) getArguments().getSerializable(KEY_SITE));
        // Registered once for the fragment's whole lifetime and paired with unregister in
        // onDestroy; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        addSiteSelectLayout();
        // Only device alerts get the error-code panel; for data alerts mErrorCodeSelected stays
        // null and requests send error code 0.
        if (mCategory == AlertType.DEVICE) addAlertTypeLayout();

        mSwipeToLoadLayout = mBinding.swipeToLoadLayout;
        mToolBar.hide();//常规列表页，隐藏原有默认标题栏

        mListAdapter = new AlertListAdapter(mActivity);
        mListView.setAdapter(mListAdapter);

        setRefreshEnable(true);
        mBinding.searchLayout.setVisibility(View.GONE);

        // With no site from the arguments, nothing loads until the site panel reports a selection.
        if (mSiteSelected != null)
            refreshData();
    }

    private void addAlertTypeLayout() {
        AlertTypePanel panel = new AlertTypePanel(mActivity);
        panel.setOnErrorCodeSelectedListener(errorCode -> {
            mErrorCodeSelected = errorCode;
            refreshData();
        });

        LinearLayout root = mBinding.root;
        // Removing and re-adding the list puts the panel ahead of it in the root; both panel
        // methods do this, so the order is site panel, then alert-type panel, then list.
        root.removeView(mBinding.swipeToLoadLayout);
        root.addView(panel.getView());
        root.addView(mBinding.swipeToLoadLayout);
    }

    private void addSiteSelectLayout() {
        mSiteSelectPanel = new SiteSelectPanel(mActivity);
        mSiteSelectPanel.setSite(mSiteSelected);
        mSiteSelectPanel.setOnSiteSelectedListener(site -> {
            mSiteSelected = site;
            refreshData();
        });

        LinearLayout root = mBinding.root;
        root.removeView(mBinding.swipeToLoadLayout);
        root.addView(mSiteSelectPanel.getView());
        root.addView(mBinding.swipeToLoadLayout);
    }

    @Override
    protected void refreshData() {
        // Clearing the flag lets paging resume after an earlier response reported no more data.
        mNoMore = false;

        // A site with a non-zero id is sent by id with an empty area code, and a site with id 0 by
        // its area code with id 0. Example: id 12 sends 12 and an empty string, while id 0 with
        // area code X sends 0 and X.
        AppBizService.get().requestExceptionRecordList(true, mCategory.getValue(), 0,
                mErrorCodeSelected != null ? mErrorCodeSelected.getError_code() : 0,
                mSiteSelected != null && mSiteSelected.getId() != 0 ? mSiteSelected.getId() : 0,
                mSiteSelected != null && mSiteSelected.getId() == 0 ? mSiteSelected.getAreaCode() : "",
                this
        );
    }

    private void initData() {
        refreshData();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void loadMore() {
        // The offset is the adapter's original count, so with 20 rows loaded the next request
        // starts at 20; false marks it as a load-more rather than a refresh.
        AppBizService.get().requestExceptionRecordList(false, mCategory.getValue(), mListAdapter.getOriginalCount(),
                mErrorCodeSelected != null ? mErrorCodeSelected.getError_code() : 0,
                mSiteSelected != null && mSiteSelected.getId() != 0 ? mSiteSelected.getId() : 0,
                mSiteSelected != null && mSiteSelected.getId() == 0 ? mSiteSelected.getAreaCode() : "", this);
    }

    @Override
    public void onBizResult(BizResult result) {
        switch (result.getId()) {
            case 401:
                onGetExceptionRecordList(result, true);
                break;
        }
    }

    private void onGetExceptionRecordList(BizResult result, boolean isPull) {
        // The spinner is stopped on success and on failure alike, so a failed refresh does not
        // leave it running.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (result.getSucceed()) {
            Bundle bundle = result.getExtras();
            boolean isRefresh = true;

            if (bundle != null) {
                // The request's refresh flag comes back in the extras; a missing bundle or key
                // counts as a refresh, which replaces the list instead of appending to it.
                isRefresh = bundle.getBoolean("is_refresh", true);
            }
            RspExceptionRecordList rsp = (RspExceptionRecordList) result.getData();
            ArrayList<AlertItem> dataList = (ArrayList<AlertItem>) AlertItem.convert(rsp.getData());
            // An empty page ends paging through noMore; on a refresh it also hands the adapter the
            // null that convert returns.
            if (!AppUtils.isCollectionEmpty(dataList)) {

                showLoadMore();
            } else {
                //没有更多数据了
                noMore();
            }
            if (isRefresh) {
                mListAdapter.setOriginalData(dataList);
            } else {
                mListAdapter.addOriginalData(dataList);
            }
        } else {
            ToastUtils.show(R.string.network_error);
        }
    }

    @Subscribe
    public void onCategoryRefreshEvent(CategoryRefreshEvent event) {
        initData();
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.getEventId() == 401) {
            // The detail screen posts the id as a Long, so reading it through Number avoids a cast
            // failure on the boxed type.
            int id = ((Number) event.getData()).intValue();
            ((AlertListAdapter) mListAdapter).setRead(id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSiteSelectPanel.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; without it, EventBus would keep delivering to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

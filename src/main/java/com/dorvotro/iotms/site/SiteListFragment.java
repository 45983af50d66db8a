/*
 * Lists sites filtered by a status, an optional area and the search key, loaded page by page
 * through AppBizService. newInstance stores the status in the arguments, and onCreate restores it
 * and registers with EventBus; onDestroy unregisters. initView sets the toolbar title, places an
 * AreaSelectPanel ahead of the swipe layout and installs a SiteListAdapter. A new area, a new
 * search key or a pull to refresh calls refreshData, which requests from offset 0. loadMore
 * requests from mSiteCount. Both answers arrive in onBizResult, which replaces or appends rows.
 * insertAll and onSiteSelected are protected hooks for subclasses.
 */
package com.dorvotro.iotms.site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspAreaList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SearchFragment;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.ToastUtils;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 站点列表.
 */
public class SiteListFragment extends SearchFragment implements BizCallback {

    private SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Null means no area filter, which is sent to the service as an empty code.
     */
    private RspAreaList.DataBean mAreaSelected;
    /** Sites loaded so far, without a row that insertAll puts first. */
    private int mSiteCount;
    /**
     * Status filter. It chooses the toolbar title and is passed to the area panel and to every
     * request.
     */
    private int mSiteStatus;
    private static final String KEY_SITE_STATUS = "key_site_status";

    public void setSiteStatus(int status) {
        mSiteStatus = status;
    }

    public static SiteListFragment newInstance(int status) {
        SiteListFragment f = new SiteListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SITE_STATUS, status);
        f.setArguments(args);
        return f;
    }

    /**
     * Default factory that lists sites with status TOTAL.
     */
    public static SearchFragment newInstance() {
        return newInstance(Constants.SiteStatus.TOTAL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mSiteStatus keeps the int default 0.
        if (getArguments() != null) setSiteStatus(getArguments().getInt(KEY_SITE_STATUS));
        // Paired with unregister in onDestroy. EventBus refuses to register a class that has no
        // @Subscribe method, so onEvent must stay for this call to succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return attachToSwipeBack(view);
    }

    @Override
    protected void initView() {
        super.initView();

        renderToolBar();

        // Must run while mBinding.swipeToLoadLayout is still a child of root, because
        // addAreaSelectLayout removes it and adds it back.
        addAreaSelectLayout();
        mSwipeToLoadLayout = mBinding.swipeToLoadLayout;
        mListAdapter = new SiteListAdapter(mActivity, this);
        mListView.setAdapter(mListAdapter);

        setRefreshEnable(true);
    }

    /**
     * A status that matches no case leaves the title empty.
     */
    private void renderToolBar() {
        String title ="";
        switch (mSiteStatus) {
            case Constants.SiteStatus.TOTAL:
                title = "全部站点";
                break;

            case Constants.SiteStatus.ONLINE:
                title = "在线站点";
                break;

            case Constants.SiteStatus.OFFLINE:
                title = "离线站点";
                break;
            case Constants.SiteStatus.ALARM:
                title = "报警站点";
                break;
        }

        mToolBar.setMidTitle(title);
    }

    private void addAreaSelectLayout() {
        AreaSelectPanel areaSelectPanel = new AreaSelectPanel(mSiteStatus,mActivity);
        // Choosing an area stores it and reloads from the first page.
        areaSelectPanel.setOnAreaSelectedListener((data)-> {
            mAreaSelected = data;
            refreshData();
        });
        LinearLayout rootLayout = mBinding.root;
        // The swipe layout is removed and added again after the panel, so the panel comes before
        // the list in the LinearLayout's child order.
        rootLayout.removeView(mBinding.swipeToLoadLayout);
        rootLayout.addView(areaSelectPanel.getView());
        rootLayout.addView(mBinding.swipeToLoadLayout);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onSearchKeyChanged(String key) {
        refreshData();
    }


    @Override
    protected void refreshData() {
        // Cleared so that paging can start again after an earlier batch ended it.
        mNoMore = false;
        AppBizService.get().requestSiteList(true, 0, mAreaSelected == null ? "" : mAreaSelected.getCode(), mSiteStatus, 1, mListAdapter.getSearchKey(),this);
    }

    @Override
    protected void loadMore() {
        // The offset is the number of rows that came from the server. It leaves out any rows
        // insertAll puts first, so extra rows do not shift paging.
        AppBizService.get().requestSiteList(false, mSiteCount, mAreaSelected == null ? "" : mAreaSelected.getCode(), mSiteStatus, 1, mListAdapter.getSearchKey(),this);
    }

    @Override
    public void onBizResult(BizResult bizResult) {
        // Only result id 205 is handled; every other id is ignored.
        switch (bizResult.getId()) {
            case 205:
                // 获取站点列表
                onGetSiteList(bizResult);
                break;
        }
    }

    private void onGetSiteList(BizResult bizResult) {
        // The refresh spinner stops whether the request succeeded or failed.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (bizResult.getSucceed()) {
            Bundle extras = bizResult.getExtras();
            boolean isRefresh = true;
            if (extras != null) {
                // If the extras or the flag are missing, the result is treated as a refresh and
                // replaces the list.
                isRefresh = extras.getBoolean("is_refresh", true);
            }

            RspSiteList rsp = (RspSiteList) bizResult.getData();

            final ArrayList<SiteListItem> sites = SiteListItem.convert(rsp.getData());
            // Example: a refresh that returns 30 sites sets the count to 30. A following load of
            // 12 makes it 42, so the next loadMore asks from offset 42. Any refresh starts
            // counting again from 0.
            mSiteCount = (isRefresh ? 0 : mSiteCount) + sites.size();
            // Only a batch of exactly 30 shows the load-more footer. A batch of any other size,
            // including an empty one, calls noMore.
            if (!AppUtils.isCollectionEmpty(sites) && sites.size() == 30) {
                showLoadMore();
            } else {
                noMore();
            }

            if (isRefresh) {
                // insertAll runs only on a refresh; later pages are appended unchanged.
                mListAdapter.setData(insertAll(sites,mAreaSelected));
            } else {
                mListAdapter.addData(sites);
            }

        } else {
            // On failure the current rows are kept and only a toast is shown.
            ToastUtils.show(R.string.network_error);
        }
    }

    protected void onSiteSelected(RspSiteList.DataBean data) {
        FragmentUtils.start(SiteDetailFragment.newInstance(data));
    }

    @Subscribe
    public void onEvent(EventMessage message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Hook for subclasses to add rows, for example for the selected area. Here it returns the list
     * unchanged. The raw return type lets overrides return items of other types.
     */
    protected ArrayList insertAll(ArrayList<SiteListItem> sites, RspAreaList.DataBean areaSelected) {
        return sites;
    }
}

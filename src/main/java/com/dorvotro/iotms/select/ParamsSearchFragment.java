/*
 * Shows a searchable list of parameters for one or more sites. refreshData shows DataManager's
 * cache for those site ids at once, or the loading indicator when there is none. It then always
 * requests a fresh list with the hidden flag. onBizResult caches the reply under the same site ids
 * and replaces the adapter's data. initArgs must fill the site ids and hidden flag before
 * refreshData runs.
 */
package com.dorvotro.iotms.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteParamList;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;

public class ParamsSearchFragment extends SearchFilterFragment implements BizCallback {
    private static final String KEY_SITE_ID = "key_site_id";
    private static final String KEY_HIDDEN = "key_hidden";
    private long[] mSiteIds;
    private boolean mIsHidden = false;

    public static ParamsSearchFragment newInstance(long... siteId) {
        // The hidden flag defaults to false.
        return newInstance(false, siteId);
    }

    public static ParamsSearchFragment newInstance(boolean isHidden, long... siteId) {
        final ParamsSearchFragment fragment = new ParamsSearchFragment();
        final Bundle bundle = new Bundle();
        bundle.putLongArray(KEY_SITE_ID, siteId);
        bundle.putBoolean(KEY_HIDDEN, isHidden);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    protected void initArgs() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // The site ids key both the cache lookup in refreshData and the cache write in
            // onBizResult.
            mSiteIds = bundle.getLongArray(KEY_SITE_ID);
            mIsHidden = bundle.getBoolean(KEY_HIDDEN, false);
        }
    }

    @Override
    protected void refreshData() {
        // Without site ids, nothing is shown and no request is sent.
        if (mSiteIds == null) {
            return;
        }
        ArrayList<RspSiteParamList.DataBean> siteParamList =
                (ArrayList<RspSiteParamList.DataBean>) DataManager.get().getSiteParamList(mSiteIds);
        // With no cache, the loading indicator shows until the reply arrives; otherwise the cached
        // entries are shown first.
        if (AppUtils.isCollectionEmpty(siteParamList)) {
            showLoading();
        } else {
            mListAdapter.setOriginalData(convert(siteParamList));
        }
        int searchId = 202;
        mListAdapter.setId(searchId);
        // The request is sent even when the cache was shown, so the list is always refreshed from
        // the server.
        AppBizService.get().requestSiteParamList(mIsHidden, ParamsSearchFragment.this, mSiteIds);
    }

    // 转为模型数据
    ArrayList<Param> convert(ArrayList<RspSiteParamList.DataBean> data) {
        // Null or empty input gives an empty list. Each entry is wrapped with the constructor, so
        // a null entry becomes a Param whose getters then read a null.
        ArrayList<Param> result = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(data)) {
            for (RspSiteParamList.DataBean datum : data) {
                result.add(new Param(datum));
            }
        }

        return result;
    }

    @Override
    protected void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.setMidTitle("参数选择");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    @Override
    public void onBizResult(BizResult result) {
        // Only results whose id is 206 are handled. On success, the reply is cached under mSiteIds
        // and converted into the adapter's data. On failure, a network error toast is shown. The
        // loading indicator is dismissed in both cases.
        if (result.getId() == 206) {
            if (result.getSucceed()) {
                if (result.getSucceed()) {
                    RspSiteParamList data = (RspSiteParamList) result.getData();
                    DataManager.get().setSiteParamList(data.getData(), mSiteIds);
                    ArrayList<Param> list = convert((ArrayList<RspSiteParamList.DataBean>) data.getData());
                    mListAdapter.setOriginalData(list);
                }
            } else {
                ToastUtils.show(R.string.network_error);
            }
            dismissLoading();
        }
    }
}

/*
 * Lists the sites of the selected area in the filterable search screen, fetching them from the
 * server on each refresh. refreshData tags the adapter and requests the site list for the smallest
 * selected area. On success it saves the response in the local database and in DataManager, then
 * hands converted Site models to the adapter.
 */
package com.dorvotro.iotms.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.db.DbBizService;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.model.Area;
import com.dorvotro.iotms.select.model.Company;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchFragment extends SearchFilterFragment {
    public static SiteSearchFragment newInstance() {
        SiteSearchFragment fragment = new SiteSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    protected void refreshData() {
        // 201 is the event id that SiteSelectCompanyFragment.onEvent reads as a site choice.
        mListAdapter.setId(201);
        Area area = DataManager.get().getSelectedAreaMin();
        Company.create(DataManager.get().getSelectedCompany());
        showLoading();
        // With no selected area the area id is sent as an empty string. The dialog is dismissed
        // first on both success and failure.
        AppBizService.get().requestSiteList(true, 0, area != null ? area.getId() : "", 0, "", result -> {
            dismissLoading();
            if (result.getSucceed()) {
                RspSiteList rsp = (RspSiteList) result.getData();
                DbBizService.get().saveRspSiteList(rsp);
                DataManager.get().setSiteList(rsp.getData());
                mListAdapter.setOriginalData(convert(rsp.getData()));
            } else {
                ToastUtils.show(R.string.network_error);
            }
        });
    }

    private ArrayList<Site> convert(List<RspSiteList.DataBean> beans) {
        ArrayList<Site> sites = new ArrayList<>();
        // An empty response gives an empty list rather than null, so setOriginalData always
        // receives a list.
        if (AppUtils.isCollectionEmpty(beans)) {
            return sites;
        }
        for (RspSiteList.DataBean bean : beans) {
            sites.add(Site.create(bean));
        }
        return sites;
    }

    @Override
    protected void initToolBar(ToolbarBinding binding) {
        mToolBar = new ToolBarPanel(mActivity, binding);
        mToolBar.setMidTitle("站点选择");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) return;
    }
}

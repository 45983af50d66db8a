/*
 * Shows a searchable company list built only from DataManager's cached company list, with no
 * network request and no loading indicator. A missing or empty cache gives an empty list.
 * refreshData sets the adapter id and replaces the original data each time it runs, and the
 * arguments bundle carries nothing.
 */
package com.dorvotro.iotms.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspCompanyList;
import com.dorvotro.iotms.select.model.Company;
import com.dorvotro.iotms.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchFragment extends SearchFilterFragment {

    public static CompanySearchFragment newInstance() {
        final CompanySearchFragment fragment = new CompanySearchFragment();
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    protected void refreshData() {
        // This screen always uses adapter id 203, whereas the area screen picks its id by type.
        mListAdapter.setId(203);
        List<RspCompanyList.DataBean> companyList = DataManager.get().getCompanyList();
        ArrayList<Company> originalData = convert(companyList);
        mListAdapter.setOriginalData(originalData);
    }

    private ArrayList<Company> convert(List<RspCompanyList.DataBean> data) {
        // Null or empty input gives an empty list. Otherwise each entry is wrapped through
        // Company.create.
        ArrayList<Company> result = new ArrayList<>();
        if (AppUtils.isCollectionEmpty(data)) {
            return result;
        }

        for (RspCompanyList.DataBean datum : data) {
            result.add(Company.create(datum));
        }
        return result;
    }

    @Override
    protected void initToolBar(ToolbarBinding toolbarBinding) {
        // The toolbar title is fixed for this screen.
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.setMidTitle("集团选择");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }

    }

}

/*
 * Shows a searchable list of provinces, cities or districts, chosen by the area type in the
 * arguments. refreshData first shows DataManager's cached list for that type, with the loading
 * indicator only when the cache is empty. It then requests a fresh list for the parent area.
 * onBizResult writes the reply back into the same cache and replaces the adapter's data. Title,
 * search id, cache read and cache write each switch on the area type, and all four must stay in
 * step when a type is added.
 */
package com.dorvotro.iotms.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspArea1List;
import com.dorvotro.iotms.select.model.Area;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaSearchFragment extends SearchFilterFragment implements BizCallback {
    private static final String KEY_AREA_TYPE = "key_area_type";
    private static final String KEY_AREA = "key_area";
    private Constants.AreaType mAreaType;
    private Area mArea;

    /**
     * Both values travel as Serializable arguments, so initArgs can restore them when the fragment
     * is recreated. The area may be null.
     */
    public static AreaSearchFragment newInstance(Constants.AreaType type, Area area) {
        final AreaSearchFragment fragment = new AreaSearchFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_AREA_TYPE, type);
        bundle.putSerializable(KEY_AREA, area);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    protected void initArgs() {
        // mAreaType must be set here before getTitle, getSearchId or the cache switches run, since
        // each of them switches on it.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mAreaType = (Constants.AreaType) bundle.getSerializable(KEY_AREA_TYPE);
            mArea = (Area) bundle.getSerializable(KEY_AREA);
        }
    }

    @Override
    protected void refreshData() {
        // The adapter id changes with the area type, so each level gets its own id.
        mListAdapter.setId(getSearchId());
        // The cached list is shown straight away; the reply in onBizResult later replaces it.
        ArrayList<Area> originalData = convert(getSearchData());
        mListAdapter.setOriginalData(originalData);
        if (AppUtils.isCollectionEmpty(originalData)) {
            showLoading();
        }
        // The request is scoped to the parent area when one was given.
        String areaId = mArea != null ? mArea.getId() : "";
        // This fragment is the callback, so the reply arrives in onBizResult.
        AppBizService.get().requestAreaList(areaId, this);
    }

    private ArrayList<Area> convert(List<RspArea1List.DataBean> data) {
        // Null or empty input gives an empty list, never null. Each entry is wrapped by
        // Area.create.
        ArrayList<Area> result = new ArrayList<>();
        if (AppUtils.isCollectionEmpty(data)) {
            return result;
        }

        for (RspArea1List.DataBean datum : data) {
            result.add(Area.create(datum));
        }
        return result;
    }

    @Override
    protected void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        // The mid title follows the area type through getTitle.
        mToolBar.setMidTitle(getTitle());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }

    }

    public String getTitle() {
        // A type not listed in the switch leaves the title empty.
        String title = "";
        switch (mAreaType) {
            case PROVINCE:
                title = "省";
                break;
            case CITY:
                title = "市";
                break;
            case AREA:
                title = "区县";
                break;
        }
        return title;
    }

    public int getSearchId() {
        // Each listed type maps to its own adapter id; any other type gives 0.
        int searchId = 0;
        switch (mAreaType) {
            case PROVINCE:
                searchId = 204;
                break;
            case CITY:
                searchId = 205;
                break;
            case AREA:
                searchId = 206;
                break;
        }
        return searchId;
    }

    public List<RspArea1List.DataBean> getSearchData() {
        // Returns DataManager's cache for the type, which may be empty or null; convert treats
        // both as an empty list. A type not listed returns a new empty list.
        List<RspArea1List.DataBean> list = new ArrayList<>();
        switch (mAreaType) {
            case PROVINCE:
                list = DataManager.get().getProvinceList();
                break;
            case CITY:
                list = DataManager.get().getCityList();
                break;
            case AREA:
                list = DataManager.get().getAreaList();
                break;
        }
        return list;
    }

    /**
     * Keeps the fetched list as the cache of its area type, so refreshData shows it first.
     */
    private void setSearchData(List<RspArea1List.DataBean> list) {
        switch (mAreaType) {
            case PROVINCE:
                DataManager.get().setProvinceList(list);
                break;
            case CITY:
                DataManager.get().setCityList(list);
                break;
            case AREA:
                DataManager.get().setAreaList(list);
                break;
        }
    }

    @Override
    public void onBizResult(BizResult result) {
        // On success, the raw response list is cached for this area type, and the converted areas
        // replace the adapter's original data. On failure, a network error toast is shown and the
        // cached list stays on screen. The loading indicator is dismissed either way.
        if (result.getSucceed()) {
            if (result.getSucceed()) {
                RspArea1List data = (RspArea1List) result.getData();
                ArrayList<Area> list = convert(data.getData());
                setSearchData(data.getData());
                mListAdapter.setOriginalData(list);
            }
        } else {
            ToastUtils.show(R.string.network_error);
        }
        dismissLoading();
    }
}

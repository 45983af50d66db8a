/*
 * Builds a three-level province, city and area picker in which each level opens a popup menu
 * listing its entries with site counts for the status passed to the constructor. Provinces are
 * requested on creation. Choosing a province requests its cities, and choosing a city requests its
 * districts. Every reply comes back through onBizResult and refills the matching list, which
 * starts with a placeholder entry copied from the selection current at reply time and shown as the
 * ALL row. Each pick updates mAreaSelected and goes to the registered OnAreaSelectedListener, and
 * getView supplies the inflated layout.
 */
package com.dorvotro.iotms.site;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AreaSelectLayoutBinding;
import com.dorvotro.iotms.protocol.response.RspAreaList;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectPanel implements BizCallback {
    /**
     * These level numbers let renderView, getAreaData, getAreaView and checkAreas pick the
     * matching label, list and empty-list message.
     */
    private static final int AREA_TYPE_AREA = 3;
    private static final int AREA_TYPE_CITY = 2;
    private static final int AREA_TYPE_PROVINCE = 1;
    private static final String ALL = "全部";
    private final int mSiteStatus;
    protected ToolBarPanel mToolBar;
    protected Activity mActivity;
    protected AreaSelectLayoutBinding mBinding;
    private List<RspAreaList.DataBean> mProvinces = new ArrayList<>();
    private List<RspAreaList.DataBean> mCities = new ArrayList<>();
    private List<RspAreaList.DataBean> mAreas = new ArrayList<>();
    private RspAreaList.DataBean mAreaSelected;
    OnAreaSelectedListener mOnAreaSelectedListener;

    /**
     * status chooses which statistic getSiteNum counts. All three labels are wired before initData
     * sends the province request.
     */
    public AreaSelectPanel(int status,Activity activity) {
        mActivity = activity;
        mSiteStatus = status;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.area_select_layout, null, false);
        renderView(AREA_TYPE_PROVINCE);
        renderView(AREA_TYPE_CITY);
        renderView(AREA_TYPE_AREA);

        initData();
    }

    private void renderView(int level) {
        TextView areaView = getAreaView(level);
        // getAreaData runs at click time, so the popup shows the list as it stands when tapped.
        areaView.setOnClickListener((view) -> showPopupMenu(level, getAreaData(level), areaView));
    }

    private List<RspAreaList.DataBean> getAreaData(int level) {
        List<RspAreaList.DataBean> areaList;
        switch (level) {
            case AREA_TYPE_AREA:
                areaList = mAreas;
                break;
            case AREA_TYPE_CITY:
                areaList = mCities;
                break;
            case AREA_TYPE_PROVINCE:
                areaList = mProvinces;
                break;
            default:
                areaList = null;
                break;
        }
        return areaList;
    }

    private TextView getAreaView(int level) {
        TextView areaView;
        switch (level) {
            case AREA_TYPE_AREA:
                areaView = mBinding.area;
                break;
            case AREA_TYPE_CITY:
                areaView = mBinding.city;
                break;
            case AREA_TYPE_PROVINCE:
                areaView = mBinding.province;
                break;
            default:
                // An unknown level falls back to the province label.
                areaView = mBinding.province;
                break;
        }
        return areaView;
    }

    private void initData() {
        // Before any pick, the selection has an empty name and code, and the province list's
        // placeholder is built from these values.
        mAreaSelected = new RspAreaList.DataBean();
        mAreaSelected.setCode("");
        mAreaSelected.setName("");
        AppBizService.get().requestProvince(this);
    }

    private void showPopupMenu(int level, List<RspAreaList.DataBean> areaList, TextView areaText) {
        if (!checkAreas(level, areaList)) {
            return;
        }
        PopupMenu popup = new PopupMenu(mActivity, areaText);
        Menu menu = popup.getMenu();
        // Row i gets item id i + 1 and order i. Row 0 is the placeholder, labelled ALL with the
        // summed count of the whole list, and the other rows show their own name and count.
        int size = areaList.size();
        for (int i = 0; i < size; i++) {
            RspAreaList.DataBean dataBean = areaList.get(i);
            if (i == 0) {
                menu.add(0, i + 1, i, ALL + "(" + getSiteNumTotal(areaList) + ")");
            } else {
                menu.add(0, i + 1, i, areaList.get(i).getName() + "(" + getSiteNum(dataBean) + ")");
            }
        }

        popup.setOnMenuItemClickListener((MenuItem item) -> {
            // The order, not the id, maps the tapped row back to its list index. Any title
            // containing ALL is shown as ALL alone, so the label drops the count.
            CharSequence name = item.getTitle().toString().contains(ALL) ? ALL : item.getTitle();
            areaText.setText(name);
            int index = item.getOrder();
            RspAreaList.DataBean dataBean = areaList.get(index);
            selectArea(level, dataBean);
            return false;
        });
        popup.setOnDismissListener((popupMenu) -> {
            // Respond to popup being dismissed.
        });
        popup.show();
    }

    /**
     * Sums getSiteNum over every entry, placeholder included, and a null or empty list gives 0.
     * For example, entries counting 0, 4 and 6 give 10.
     */
    private int getSiteNumTotal(List<RspAreaList.DataBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return 0;
        }
        int num = 0;
        for (RspAreaList.DataBean data : list) {
            num += getSiteNum(data);
        }
        return num;
    }

    /**
     * Returns the statistic that matches the constructor's status. A null bean, a missing
     * statistic or an unmatched status gives 0.
     */
    private int getSiteNum(RspAreaList.DataBean bean) {
        int num = 0;
        if (bean == null || bean.getStatistic() == null) {
            return num;
        }
        switch (mSiteStatus) {
            case Constants.SiteStatus.TOTAL:
                num = bean.getStatistic().getTotal();
                break;
            case Constants.SiteStatus.ONLINE:
                num = bean.getStatistic().getOnline();
                break;
            case Constants.SiteStatus.OFFLINE:
                num = bean.getStatistic().getOffline();
                break;
            case Constants.SiteStatus.ALARM:
                num = bean.getStatistic().getAlarmed();
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * An empty city or area list means no parent has been chosen or its reply has not filled the
     * list, so the message points at the parent level.
     */
    private boolean checkAreas(int level, List<RspAreaList.DataBean> areaList) {
        if (AppUtils.isCollectionEmpty(areaList)) {
            switch (level) {
                case AREA_TYPE_PROVINCE:
                    ToastUtils.show("暂无数据");
                    break;
                case AREA_TYPE_CITY:
                    ToastUtils.show(R.string.province_no_selected);
                    break;
                case AREA_TYPE_AREA:
                    ToastUtils.show(R.string.city_no_selected);
                    break;
                default:
                    break;
            }
            return false;
        }
        return true;
    }

    private void selectArea(int level, RspAreaList.DataBean dataBean) {
        // Lower levels are cleared and their labels reset, so a city or area list from an earlier
        // parent cannot be shown. A child request is sent only when the chosen bean carries
        // statistics. mAreaSelected is set first because the reply handler copies its name and
        // code into the new list's placeholder.
        mAreaSelected = dataBean;
        switch (level) {
            case AREA_TYPE_PROVINCE:
                mCities.clear();
                mAreas.clear();
                mBinding.city.setText(R.string.city_no_selected);
                mBinding.area.setText(R.string.area_no_selected);
                if (mAreaSelected.getStatistic() != null) {
                    AppBizService.get().requestCity(mAreaSelected.getCode(), this);
                }
                break;
            case AREA_TYPE_CITY:
                mAreas.clear();
                mBinding.area.setText(R.string.area_no_selected);
                if (mAreaSelected.getStatistic() != null) {
                    AppBizService.get().requestDistrict(mAreaSelected.getCode(), this);
                }
                break;
            default:
                break;
        }
        // The listener hears about every pick at every level, including the ALL row.
        if(mOnAreaSelectedListener != null){
            mOnAreaSelectedListener.onSelected(dataBean);
        }
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener onAreaSelectedListener) {
        mOnAreaSelectedListener = onAreaSelectedListener;
    }

    @Override
    public void onBizResult(BizResult result) {
        onGetAreaList(result);
    }

    private void onGetAreaList(BizResult result) {
        // A failed reply changes nothing. On success, ids 902, 903 and 904 refill the province,
        // city and district lists, each with the placeholder first. For example, picking a
        // province with code P gives a city list whose first row carries P's name and code, so
        // choosing that row reselects the province.
        if (result.getSucceed()) {
            RspAreaList response = (RspAreaList) result.getData();
            RspAreaList.DataBean bean = new RspAreaList.DataBean();
            bean.setName(mAreaSelected.getName());
            bean.setCode(mAreaSelected.getCode());
            switch (result.getId()) {
                case 902:
                    mProvinces.clear();
                    mProvinces.add(bean);
                    if (!AppUtils.isCollectionEmpty(response.getData())) {
                        mProvinces.addAll(response.getData());
                    }
                    break;
                case 903:
                    mCities.clear();
                    mCities.add(bean);
                    if (!AppUtils.isCollectionEmpty(response.getData())) {
                        mCities.addAll(response.getData());
                    }
                    break;
                case 904:
                    mAreas.clear();
                    mAreas.add(bean);
                    if (!AppUtils.isCollectionEmpty(response.getData())) {
                        mAreas.addAll(response.getData());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public View getView(){
        return mBinding.getRoot();
    }

    /**
     * The host implements this to receive each picked entry.
     */
    interface OnAreaSelectedListener{
        void onSelected(RspAreaList.DataBean areaSelected);
    }

}

/*
 * Holds app-wide session state in one lazily created instance: the user id and info, the latest
 * site, company and area lists, the current selections, and site parameter lists cached by site
 * ids. Callers reach it through get(), store lists with setters after requests and read them back
 * later. A selection is kept either as an object or as an id that is resolved against the stored
 * list. The user id is also written to shared preferences, so it outlives clear(), which drops the
 * instance and every other field with it.
 */
package com.dorvotro.iotms.data;

import android.support.annotation.Nullable;

import com.dorvotro.iotms.protocol.response.RspArea1List;
import com.dorvotro.iotms.protocol.response.RspCompanyList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspSiteParamList;
import com.dorvotro.iotms.protocol.response.RspUserInfo;
import com.dorvotro.iotms.select.model.Area;
import com.dorvotro.iotms.select.model.Company;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataManager {
    
    /**
     * Created on the first get() and set back to null by clear().
     */
    private static DataManager mInstance;
    
    /**
     * Zero means not set on this instance; getUserId then falls back to the stored value.
     */
    private long mUserId;
    
    private RspUserInfo mUserInfo;
    
    private List<RspSiteList.DataBean> mSiteList;
    
    private Site mSelectedSite;
    
    private int mSelectedSiteId;
    
    private List<RspCompanyList.DataBean> mCompanyList;
    
    private long mSelectedCompanyId;
    
    /**
     * Keys are the joined site ids, built the same way by setSiteParamList and getSiteParamList,
     * so both calls must pass the ids in the same order.
     */
    private HashMap<String, ArrayList<RspSiteParamList.DataBean>> mSiteParamMap = new HashMap<>();
    
    private List<RspArea1List.DataBean> mProvinceList;
    
    private List<RspArea1List.DataBean> mCityList;
    
    private List<RspArea1List.DataBean> mAreaList;
    
    private Area mSelectedProvince;
    
    private Area mSelectedCity;
    
    private Area mSelectedArea;
    
    private Company mSelectedCompany;
    
    /**
     * Returns the shared instance, building a new empty one if none exists yet or clear() has
     * dropped it.
     */
    public static DataManager get(){
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }
    
    public void setSiteList(List<RspSiteList.DataBean> siteList){
        this.mSiteList = siteList;
    }
    
    public List<RspSiteList.DataBean> getSiteList(){
        return mSiteList;
    }
    
    public Site getSelectedSite(){
        return mSelectedSite;
    }
    
    public void setCompanyList(List<RspCompanyList.DataBean> companyList){
        this.mCompanyList = companyList;
    } 
    
    public List<RspCompanyList.DataBean> getCompanyList(){
        return mCompanyList;
    }
    
    /**
     * Resolves mSelectedCompanyId against mCompanyList. With ids [5, 7] and a selected id of 9
     * there is no match, so bean 5 is returned and 5 becomes the selected id. With no list stored,
     * or an empty one, the exception is swallowed and null is returned.
     */
    @Nullable
    public RspCompanyList.DataBean getSelectedCompany() {
        RspCompanyList.DataBean companyBean = null;
        try {
            for (RspCompanyList.DataBean dataBean : mCompanyList) {
                if (dataBean.getId() == mSelectedCompanyId) {
                    companyBean = dataBean;
                    break;
                }
            }
            if (companyBean == null) {
                // fall back to the first company and remember it as selected
                companyBean = mCompanyList.get(0);
                try {
                    mSelectedCompanyId = companyBean.getId();
                } catch (Exception e) {
                }
            }
            return companyBean;
        } catch (Exception e) {
             
        }
        return companyBean;
    }
    
    private void requestCompany() {
        AppBizService.get().requestCompanyList(result -> {
            if (result.getSucceed()) {
                RspCompanyList response = (RspCompanyList)result.getData();
                DataManager.get().setCompanyList(response.getData()); 
            }
        });
    }
    
    public void setSelectedCompanyId(int companyId) {
        this.mSelectedCompanyId = companyId;
    }
    
    public void setSelectedSiteId(int siteId) {
        this.mSelectedSiteId = siteId;
    }
    
    /**
     * The key is the site ids joined with no separator. For example, (1, 23) and (12, 3) both
     * give "123" and share one entry. Passing no values gives an empty key. The list must be an
     * ArrayList or the cast throws.
     */
    public void setSiteParamList(List<RspSiteParamList.DataBean> list, long... siteIds){
        if (siteIds == null) return;
        String buf = "";
        for (int i = 0; i < siteIds.length; i++) {
            buf += String.valueOf(siteIds[i]);
        }
        mSiteParamMap.put(buf, (ArrayList<RspSiteParamList.DataBean>) list);
    }
    
    @Nullable
    public List<RspSiteParamList.DataBean> getSiteParamList(long... siteIds){
        if (siteIds == null) return null;
        String buf = "";
        for (int i = 0; i < siteIds.length; i++) {
            buf += String.valueOf(siteIds[i]);
        }
        return mSiteParamMap.get(buf);
    }
    
    @Nullable
    public RspSiteParamList.DataBean getSiteParam(long... siteIds){
        List<RspSiteParamList.DataBean> paramList = getSiteParamList(siteIds);
        RspSiteParamList.DataBean param = null;
        try {
            param = paramList.get(0);
        } catch (Exception e) {

        }
        return param;
    }
    
    public void setProvinceList(List<RspArea1List.DataBean> provinceList) {
        mProvinceList = provinceList;
    }

    public List<RspArea1List.DataBean> getProvinceList() {
        return mProvinceList;
    }
    
    public void setCityList(List<RspArea1List.DataBean> cityList) {
        mCityList = cityList;
    }

    public List<RspArea1List.DataBean> getCityList(){
        return mCityList;
    }

    public void setAreaList(List<RspArea1List.DataBean> areaList) {
        mAreaList = areaList;
    }
    
    public List<RspArea1List.DataBean> getAreaList(){
        return mAreaList;
    }
    
    public Area getSelectedArea(){
        return mSelectedArea;
    }
    
    public void setSelectedArea(Area area){
        this.mSelectedArea = area;
    }
    
    public Area getSelectedProvince(){
        return mSelectedProvince;
    }
    
    public void setSelectedProvince(Area area){
        this.mSelectedProvince = area;
    }
    
    public void setSelectedCity(Area city){
        this.mSelectedCity = city;
    }
    
    public Area getSelectedCity(){
        return mSelectedCity;
    }

    
    /**
     * Returns the most specific level chosen: area first, then city, then province. With a
     * province and a city chosen but no area, the city is returned; with nothing chosen, null.
     */
    public Area getSelectedAreaMin(){
        if (mSelectedArea != null) {
            return mSelectedArea;
        }
        if (mSelectedCity != null) {
            return mSelectedCity;
        }
        if (mSelectedProvince != null) {
            return mSelectedProvince;
        }
        return null;
    }
    
    /**
     * Only the id is stored; getSelectedCompany looks the bean up later from the company list.
     */
    public void setSelectedCompany(Company company){
        this.mSelectedCompanyId = company.getId();
    }
    
    public void setSelectedSite(Site site){
        this.mSelectedSite = site;
    }
    
    public void setUserInfo(RspUserInfo userInfo){
        this.mUserInfo = userInfo;
        
    }
    
    /**
     * The stored id is used when this instance has none, for example after clear() has replaced
     * the instance.
     */
    public long getUserId() {
        if (mUserId == 0) {
            return SharedPreferencesUtils.get().getUserId();
        } else {
            return mUserId;
        }
    }
    
    /**
     * Writes through to shared preferences so getUserId can recover the id after the in-memory
     * copy is lost.
     */
    public void setUserId(long userId) {
        this.mUserId = userId;
        SharedPreferencesUtils.get().saveUserId(mUserId);
    }
    
    /**
     * Returns 0 when no user info has been set; otherwise the role comes from the response's data
     * object.
     */
    public int getUserRoleType() {
        if (mUserInfo != null) {
            return mUserInfo.getData().getRole_type();
        } else {
            return 0;
        }
    }
    
    /**
     * Only drops the shared reference. The next get() builds an instance with null lists and zero
     * ids, and the user id saved in preferences stays.
     */
    public void clear(){
        mInstance = null;
    }
    
}

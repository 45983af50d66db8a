/*
 * Exposes one site entry from a site-list response as a search item. It reads the name, numeric id
 * and area code from the wrapped bean on each call.
 */
package com.dorvotro.iotms.select.model;

import android.support.annotation.Nullable;

import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SearchData;

/**
 * 站点搜索
 * <p>
 */

public class Site implements SearchData {

    /**
     * The whole bean is kept, so every getter reflects the bean's current fields rather than a
     * snapshot.
     */
    private final RspSiteList.DataBean mData;

    private Site(RspSiteList.DataBean data) {
        this.mData = data;
    }

    @Override
    public String getSearchContent() {
        return mData.getName();
    }

    public String getName() {
        return mData.getName();
    }

    public long getId() {
        return mData.getId();
    }

    @Nullable
    public static Site create(RspSiteList.DataBean bean) {
        // A null bean yields null, never a Site with no data.
        return bean == null ? null : new Site(bean);
    }

    public String getAreaCode() {
        return mData.getArea_code();
    }

}

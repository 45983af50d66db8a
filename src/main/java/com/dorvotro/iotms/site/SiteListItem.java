/*
 * Wraps a site bean as SearchData so that the search adapter can match rows by site name. convert
 * maps a response list item by item, and returns an empty mutable list for a null or empty input.
 */
package com.dorvotro.iotms.site;

import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SearchData;
import com.dorvotro.iotms.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteListItem implements SearchData {

    /**
     * Package-private so that SiteListAdapter can read the bean directly. It may be null, in which
     * case getSearchContent returns null.
     */
    RspSiteList.DataBean mData;

    public SiteListItem(RspSiteList.DataBean data) {
        mData = data;
    }

    public static ArrayList<SiteListItem> convert(List<RspSiteList.DataBean> datas) {
        ArrayList<SiteListItem> result = new ArrayList<>();

        if (AppUtils.isCollectionEmpty(datas)) {
            return result;
        }

        for (RspSiteList.DataBean site : datas) {
            result.add(new SiteListItem(site));
        }

        return result;
    }

    @Override
    public String getSearchContent() {
        return mData != null ? mData.getName() : null;
    }
}

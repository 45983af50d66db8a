/*
 * A variant of the site selector that prepends one entry standing for every site in the area.
 */
package com.dorvotro.iotms.select;

import com.dorvotro.iotms.protocol.response.RspAreaList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.site.SiteListItem;
import com.dorvotro.iotms.utils.AppUtils;

import java.util.ArrayList;

public class SiteSelectAllFragment extends SiteSelectFragment {
    public static SiteSelectAllFragment newInstance() {
        return new SiteSelectAllFragment();
    }

    @Override
    protected ArrayList insertAll(ArrayList<SiteListItem> list, RspAreaList.DataBean areaBean) {
        // Only non-empty lists get the entry, and the list is changed in place and returned. Its
        // name is the area name plus a fixed suffix, or the suffix alone. Its area code is empty
        // when no area is given.
        if (!AppUtils.isCollectionEmpty(list)) {
            RspSiteList.DataBean dataBean = new RspSiteList.DataBean();
            dataBean.setName(areaBean!=null?areaBean.getName()+"全部":"全部");
            dataBean.setArea_code(areaBean!=null?areaBean.getCode():"");
            list.add(0, new SiteListItem(dataBean));
        }
        return list;
    }
}

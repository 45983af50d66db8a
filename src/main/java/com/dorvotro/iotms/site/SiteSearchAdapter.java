/*
 * Site list adapter whose getParam always returns "", so renderView hides the parameter block in
 * every row.
 */
package com.dorvotro.iotms.site;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dorvotro.iotms.protocol.response.RspSiteList;

public class SiteSearchAdapter extends SiteListAdapter {


    public SiteSearchAdapter(@NonNull Activity activity, SiteListFragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected String getParam(RspSiteList.DataBean site) {
        return "";
    }
}

/*
 * Fixes the alert pages for a site as two types, DATA then DEVICE, whose list order sets each page
 * position; it builds a fresh AlertListFragment per request and maps each type to its tab title.
 */
package com.dorvotro.iotms.alert.pages;

import android.support.v4.app.Fragment;

import com.dorvotro.iotms.alert.AlertListFragment;
import com.dorvotro.iotms.protocol.response.RspSiteList;

import java.util.ArrayList;
import java.util.List;

public class PagesManager {

    private List<AlertListFragment.AlertType> mAlertTypes = new ArrayList<>();
    private final RspSiteList.DataBean mSite;

    public PagesManager(RspSiteList.DataBean site) {
        mAlertTypes.add(AlertListFragment.AlertType.DATA);
        mAlertTypes.add(AlertListFragment.AlertType.DEVICE);
        mSite = site;
    }

    public Fragment getFragment(int position) {
        return AlertListFragment.newInstance(mAlertTypes.get(position), mSite);
    }

    public int getCount() {
        return mAlertTypes.size();
    }

    /**
     * Position 0 gives "data" and 1 gives "device"; the empty fallback is reached only by a type
     * not in the switch, while an out-of-range position throws from List.get.
     */
    public String getTitle(int position) {
        final AlertListFragment.AlertType category = mAlertTypes.get(position);
        switch (category) {
            case DATA:
                return "data";
            case DEVICE:
                return "device";
            default:
                break;
        }
        return "";
    }
}

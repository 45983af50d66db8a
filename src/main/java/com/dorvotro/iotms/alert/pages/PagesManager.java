package com.dorvotro.iotms.alert.pages;

import android.support.v4.app.Fragment;

import com.dorvotro.iotms.alert.AlertListFragment;
import com.dorvotro.iotms.protocol.response.RspSiteList;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two pages, DATA then DEVICE. Fragments and titles both index into this list, so they stay
 * aligned.
 */
public class PagesManager {

    private List<AlertListFragment.AlertType> mAppCategories = new ArrayList<>();
    private final RspSiteList.DataBean mSite;

    public PagesManager(RspSiteList.DataBean site) {
        mAppCategories.add(AlertListFragment.AlertType.DATA);
        mAppCategories.add(AlertListFragment.AlertType.DEVICE);
        mSite = site;
    }

    public Fragment getFragment(int position) {
        // Builds a new fragment on each call. A position outside 0 to 1 throws
        // IndexOutOfBoundsException.
        return AlertListFragment.newInstance(mAppCategories.get(position), mSite);
    }

    public int getCount() {
        return mAppCategories.size();
    }

    public String getTitle(int position) {
        final AlertListFragment.AlertType category = mAppCategories.get(position);
        switch (category) {
            case DATA:
                return "data";
            case DEVICE:
                return "device";
            // Not reachable with the current list. It gives an empty title.
            default:
                break;
        }
        return "";
    }
}

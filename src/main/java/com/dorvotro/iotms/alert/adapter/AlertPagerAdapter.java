/*
 * Supplies a ViewPager with alert list pages for one site, passing every request for page count,
 * fragment and title to the PagesManager built in the constructor.
 */
package com.dorvotro.iotms.alert.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvotro.iotms.alert.pages.PagesManager;
import com.dorvotro.iotms.protocol.response.RspSiteList;

public class AlertPagerAdapter extends FragmentPagerAdapter {

    PagesManager mPagesManager;

    public AlertPagerAdapter(FragmentManager fm, RspSiteList.DataBean site) {
        super(fm);
        mPagesManager = new PagesManager(site);
    }

    /**
     * Each call builds a new fragment; FragmentPagerAdapter asks for one only when it holds none
     * for that position.
     */
    @Override
    public Fragment getItem(int position) {
        return mPagesManager.getFragment(position);
    }

    @Override
    public int getCount() {
        return mPagesManager.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPagesManager.getTitle(position);
    }
}

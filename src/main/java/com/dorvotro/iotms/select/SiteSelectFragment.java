/*
 * Turns a tapped entry of the inherited site list into a selection result for another screen. The
 * chosen site is stored in DataManager and broadcast as a SiteSelectEvent on EventBus, tagged with
 * the slot index passed in at creation. The fragment then removes itself, and its list is driven
 * by a SiteSearchAdapter.
 */
package com.dorvotro.iotms.select;

import android.os.Bundle;

import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.site.SiteListFragment;
import com.dorvotro.iotms.site.SiteSearchAdapter;
import com.dorvotro.iotms.utils.FragmentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索地址
 * <p>
 */

public class SiteSelectFragment extends SiteListFragment {

    /**
     * Slot index echoed back in the event. It stays 0 when the no-argument newInstance is used,
     * because then no arguments are read.
     */
    private int mSitePosition;
    private static final String KEY_SITE_POSITION = "site_position";

    public static SiteListFragment newInstance() {
        return new SiteSelectFragment();
    }

    public static SiteListFragment newInstance(int position) {
        SiteSelectFragment fragment = new SiteSelectFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SITE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) setPosition(getArguments().getInt(KEY_SITE_POSITION));
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter gets this fragment as its second argument and replaces the list's adapter
        // once the base view setup has run.
        mListAdapter = new SiteSearchAdapter(mActivity, this);
        mListView.setAdapter(mListAdapter);
    }

    @Override
    protected void onSiteSelected(RspSiteList.DataBean bean) {
        DataManager.get().setSelectedSite(Site.create(bean));
        // The stored site and the event each hold their own Site wrapper around the same bean.
        EventBus.getDefault().post(new SiteSelectEvent(Site.create(bean), mSitePosition));
        // The fragment closes itself only after the result has been stored and posted.
        FragmentUtils.pop(this);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    public void setPosition(int position) {
        this.mSitePosition = position;
    }

}

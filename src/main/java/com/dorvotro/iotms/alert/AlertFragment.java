/*
 * Hosts the alert screen: a ViewPager of alert categories from AlertPagerAdapter, with a
 * TabSwitchView bound to it as tabs. onCreate reads the default tab index and an optional site
 * from the arguments and builds the adapter with that site, so the site has to be in the
 * arguments; setSite afterwards changes only the field. onCreateView wires the toolbar, pager and
 * tabs, then jumps to the default tab. Destroying the view removes any sticky CategoryRefreshEvent
 * from EventBus.
 */
package com.dorvotro.iotms.alert;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.adapter.AlertPagerAdapter;
import com.dorvotro.iotms.alert.event.CategoryRefreshEvent;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AlertFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.widget.TabSwitchView;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class AlertFragment extends BaseFragment {
    /**
     * Bundle keys shared by the newInstance overloads and onCreate.
     */
    static public String KEY_TAB_TYPE = "tab_type";
    static public String KEY_IS_MAIN_TAB = "is_main_tab";
    static public String KEY_SITE = "key_site";
    private int mDefaultType;
    private PagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private ToolBarPanel mToolBar;
    private RspSiteList.DataBean mSite;

    public static AlertFragment newInstance() {
        return new AlertFragment();
    }

    /**
     * Opens on the given tab index; onCreate reads it back, and changePage ignores an index
     * outside the adapter's range.
     */
    public static AlertFragment newInstance(int defaultTabType) {
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_TYPE, defaultTabType);
        args.putBoolean(KEY_IS_MAIN_TAB, false);
        return newInstance(args);
    }

    public static AlertFragment newInstance(Bundle args) {
        final AlertFragment fragment = new AlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The site is kept in the arguments, so a fragment the system recreates has it too. onCreate
     * hands it to the pager adapter.
     */
    public static SupportFragment newInstance(RspSiteList.DataBean site) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SITE, site);
        return newInstance(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 for a missing key, and with no arguments the field also stays 0, so
            // the first page is shown by default.
            mDefaultType = args.getInt(KEY_TAB_TYPE);
            mSite = (RspSiteList.DataBean) args.getSerializable(KEY_SITE);
        }
        // getChildFragmentManager makes the page fragments children of this one, so they are kept
        // and restored along with it.
        mPagerAdapter = new AlertPagerAdapter(getChildFragmentManager(), mSite);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AlertFragmentBinding vb = DataBindingUtil.inflate(inflater, R.layout.alert_fragment, container, false);
        initToolBar(vb.toolbarLayout);
        mViewPager = vb.categoriesPager;
        TabSwitchView switchView = vb.switchTab;

        // The adapter is set before the tabs are bound and before changePage, which checks against
        // its page count.
        mViewPager.setAdapter(mPagerAdapter);

        switchView.setViewPager(mViewPager);

        changePage(mDefaultType);

        return vb.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().removeStickyEvent(CategoryRefreshEvent.class);
        super.onDestroyView();
    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(getActivity(), toolbarBinding);
        mToolBar.hideLeftButton();
        mToolBar.hideLeftTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    public void changePage(int type) {
        // Example: with two pages, type 2 or -1 returns without moving, while type 1 shows the
        // second page.
        if (type < 0 || type >= mPagerAdapter.getCount()) return;

        // false switches without the scroll animation, so the default tab is shown at once when
        // the view is built.
        mViewPager.setCurrentItem(type, false);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }


    @Override
    protected String getPageName() {
        return null;
    }

    public void setSite(RspSiteList.DataBean site) {
        this.mSite = site;
    }
}

/*
 * Hosts the four bottom tabs (home, message, alert, me) and switches between them by showing one
 * child fragment and hiding the previous one. initData in onCreate must fill mTabItems before
 * onCreateView, which reads it by index 0 to 3 to build or recover the child fragments and the
 * bottom bar tabs. The tab position, the mTabItems index and the mFragments index are the same
 * number throughout. EventBus delivers unread counts that update the badges on the message and
 * alert tabs, and requests to open fragments above the tab host.
 */
package com.dorvotro.iotms.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.AlertFragment;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.databinding.MainTabFragmentBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.home.HomeFragment;
import com.dorvotro.iotms.me.MeFragment;
import com.dorvotro.iotms.message.MessageDetailFragment;
import com.dorvotro.iotms.message.MessageEvent;
import com.dorvotro.iotms.message.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页（tab 切换页面)
 */
public class MainTabFragment extends BaseFragment
        implements BizCallback {

    // 这里的index为Fragment数组的下标
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    private static final String TAG = "MainTabFragment";
    private MainTabFragmentBinding mBinding;
    /**
     * Filled once by initData in fixed order: home, message, alert, me. That order sets both the
     * tab order and the fragment array order.
     */
    private List<TabItem> mTabItems = new ArrayList<>();
    private BaseFragment[] mFragments = new BaseFragment[4];
    /**
     * Starts at 0 (FIRST), which matches the fragment shown first. It is updated only by the tab
     * listener and is read by startTrack and endTrack.
     */
    private int mShowingPosition;
    /**
     * Badge counters kept from bus events. Decrements never go below zero, but set events store
     * whatever value arrives.
     */
    private int mNewNotification;
    private int mNewAlert;

    public static MainTabFragment newInstance() {
        Bundle args = new Bundle();
        MainTabFragment fragment = new MainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while the view is
        // destroyed or the fragment is hidden.
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_tab_fragment, container, false);
        // On a fresh start the children are created by reflection. On restore the child
        // FragmentManager already holds them, so they are looked up by class instead, which avoids
        // adding a second copy of each.
        if (savedInstanceState == null) {
            for (int i = FIRST; i <= FOURTH; i++) {
                mFragments[i] = getFragment(mTabItems.get(i));
            }
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            // 状态恢复时，从子FragmentManager中找回已加载的各个Fragment
            for (int i = FIRST; i <= FOURTH; i++) {
                mFragments[i] = findChildFragment(mTabItems.get(i).mFragmentClass);
            }
        }
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        BottomBar bottomBar = mBinding.bottomBar;
        // Tabs are added in mTabItems order, so the position the bar reports indexes mFragments
        // directly.
        for (int i = 0; i < 4; i++) {
            TabItem item = mTabItems.get(i);
            bottomBar.addItem(new BottomBarTab(_mActivity, item.mIcon, item.mTitle));
        }
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                mShowingPosition = position;
                // Tracking is ended on the outgoing fragment before it starts on the incoming one,
                // so only the visible tab counts as tracked.
                mFragments[prePosition].endTrackPassive();
                mFragments[position].startTrackPassive();
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, at the cost of the change not being kept in that saved state.
                getChildFragmentManager().beginTransaction()
                        .show(mFragments[position])
                        .hide(mFragments[prePosition])
                        .commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the current tab again does no switch. It broadcasts the position so
                // listeners can react, for example by scrolling to the top.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });
    }

    @Subscribe
    public void startBrother(StartFragmentEvent event) {
        // Started from this fragment rather than from the tab child that posted the event, so the
        // target opens above the tab host.
        start(event.mTargetFragment);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds what each tab needs: the fragment class used for creation or lookup, an icon resource
     * and a title string.
     */
    class TabItem {
        private Class<? extends BaseFragment> mFragmentClass;
        public int mIcon;
        private String mTitle;

        public TabItem(Class<? extends BaseFragment> fragmentClass, int icon, String title) {
            mIcon = icon;
            mTitle = title;
            mFragmentClass = fragmentClass;
        }
    }

    private void initData() {
        TabItem homePage = new TabItem(HomeFragment.class,
                R.drawable.tab_menu_home,
                ResourceUtils.getString(R.string.home));
        mTabItems.add(homePage);

        TabItem messagePage = new TabItem(MessageFragment.class,
                R.drawable.tab_menu_message,
                ResourceUtils.getString(R.string.message));
        mTabItems.add(messagePage);

        TabItem alertPage = new TabItem(AlertFragment.class,
                R.drawable.tab_menu_alert,
                ResourceUtils.getString(R.string.alert));
        mTabItems.add(alertPage);

        TabItem mePage = new TabItem(MeFragment.class,
                R.drawable.tab_menu_mine,
                ResourceUtils.getString(R.string.me));
        mTabItems.add(mePage);
    }

    private BaseFragment getFragment(TabItem item) {
        BaseFragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the stack
            // trace is printed and null is returned.
            fragment = item.mFragmentClass.newInstance();
        } catch (Fragment.InstantiationException | IllegalAccessException | java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onBizResult(BizResult result) {

    }

    @Override
    public void startTrack() {
        // Forwards tracking to whichever child is currently showing, because this host only
        // mirrors its visible tab.
        if (mFragments.length > mShowingPosition && mFragments[mShowingPosition] != null) {
            mFragments[mShowingPosition].startTrackPassive();
        }
    }

    @Override
    public void startTrackPassive() {
        this.startTrack();
    }

    @Override
    public void endTrack() {
        BaseFragment fg = mFragments[mShowingPosition];
        if (fg == null) {
            return;
        }
        fg.endTrackPassive();
    }

    @Override
    public void endTrackPassive() {
        this.endTrack();
    }

    @Override
    protected String getPageName() {
        return "";
    }

    public void setNewNotificationNum(int num) {
        // The lookup may give no tab, so the badge update is skipped in that case rather than
        // failing.
        BottomBarTab tab = mBinding.bottomBar.getTab(SECOND);
        if (tab != null) {
            tab.setNum(num);
        }
    }

    public void setNewAlertNum(int num) {
        BottomBarTab tab = mBinding.bottomBar.getTab(THIRD);
        if (tab != null) {
            tab.setNum(num);
        }
    }

    /**
     * The subscription is sticky, so a MessageEvent posted before this fragment registered is
     * still delivered on registration. Removing it afterwards stops it from opening the detail
     * page again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        start(MessageDetailFragment.newInstance(event.mId));
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Handlers without a threadMode run on the poster's thread, and every branch updates badge
        // views, so these events must be posted on the main thread.
        switch (event.getEventId()) {
            case 301:
                //设置全部已读
                if (((Number) event.getData()).intValue() == -1) {
                    mNewNotification = 0;
                } else {
                    //设置单个消息已读
                    if (mNewNotification > 0) {
                        mNewNotification--;
                    }
                }
                setNewNotificationNum(mNewNotification);
                break;
            case 302:
                // A cast of Object to int needs the data to be an Integer; any other type throws
                // ClassCastException.
                mNewNotification = (int) event.getData();
                setNewNotificationNum(mNewNotification);
                break;
            case 401:
                // Alert badges have no reset-all case. Each 401 removes one alert, stopping at
                // zero.
                if (mNewAlert > 0) {
                    mNewAlert--;
                }
                setNewAlertNum(mNewAlert);
                break;
            case 402:
                mNewAlert = (int) event.getData();
                setNewAlertNum(mNewAlert);
                break;
        }

    }
}

/*
 * A list screen with the same layout and toolbar setup as the home screen, but it uses
 * AppInfoListAdapter and makes no data requests. Its HomeHeadView is added as the list header with
 * no callback and no refreshData call, so the header keeps its inflated contents, though its entry
 * buttons still work. Pull-to-refresh only clears the spinner after a fixed delay.
 */
package com.dorvotro.iotms.home;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.HomeFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.home.adapter.AppInfoListAdapter;
import com.dorvotro.iotms.widget.swipetoload.OnRefreshListener;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;

public class ListFragment extends BaseFragment {
    private Activity mActivity;
    private HomeFragmentBinding mBinding;
    private HomeHeadView mHeadView;
    private TextView mHeaderMsg;
    private AppInfoListAdapter mListAdapter;
    private ToolBarPanel mToolBar;
    private SwipeToLoadLayout mSwipeToLoadLayout;

    public static ListFragment newInstance() {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        endTrackPassive();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the home_fragment layout, which is why the binding type is HomeFragmentBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        initListView();
        return mBinding.getRoot();
    }

    private void initListView(){
        ListView listView = mBinding.swipeTarget;
        mSwipeToLoadLayout = mBinding.swipeToLoadLayout;
        // Calls refreshData on each pull, the same as HomeFragment's lambda.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // No setBizCallback or refreshData call follows, so this fragment does not fill the
        // statistic rows and site counters.
        mHeadView = new HomeHeadView(mActivity);
        listView.addHeaderView(mHeadView.mBinding.getRoot());
        mListAdapter = new AppInfoListAdapter(getActivity());
        listView.setAdapter(mListAdapter);
    }

    private void refreshData() {
        // Waits 2000 ms on the root view's handler, then stops the spinner if it is still showing;
        // no data is loaded.
        mBinding.getRoot().postDelayed(()-> {
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }, 2000);
    }

    private View createDefaultHeaderView() {
        View headView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_head, null);
        mHeaderMsg = headView.findViewById(R.id.text_view);
        // The header text here is white, where HomeFragment's is grey.
        mHeaderMsg.setTextColor(ResourceUtils.getColor(R.color.white));
        return headView;
    }

    @Override
    protected String getPageName() {
        // Returns no page name.
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.hideLeftButton();
        mToolBar.hideLeftTitle();
        // Only the middle title is shown, because the left button and left title are hidden first.
        mToolBar.setMidTitle("瓦斯在线计量检测平台");
    }
}

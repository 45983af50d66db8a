/*
 * Home screen: a toolbar, a pull-to-refresh list whose header is a HomeHeadView, and a loading
 * dialog. The fragment hands itself to the head view as callback, so the statistics result goes
 * from the head view's request back into onBizResult here. That method closes the dialog and stops
 * the refresh spinner. A refresh gesture only repeats the head view's request, and the list
 * adapter holds a single placeholder entry.
 */
package com.dorvotro.iotms.home;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.HomeFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.home.adapter.HomeAdapter;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements BizCallback {
    private Activity mActivity;
    private HomeFragmentBinding mBinding;
    private HomeHeadView mHeadView;
    private TextView mHeaderMsg;
    private HomeAdapter mListAdapter;
    private ToolBarPanel mToolBar;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Null until onCreateView has run; showLoading and dismissLoading skip it while it is null.
     */
    private ProgressDialog mLoading;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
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

    private void showLoading(){
        if (mLoading != null) {
            mLoading.show();
        }
    }

    private void dismissLoading(){
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        // Must come before initListView, whose showLoading would otherwise find no dialog and show
        // nothing.
        initView();
        initListView();
        return mBinding.getRoot();
    }

    private void initView(){
        mLoading = DialogUtils.createNetworkDialog(getActivity());
    }

    private void initListView(){
        ListView listView = mBinding.swipeTarget;
        mSwipeToLoadLayout = mBinding.swipeToLoadLayout;
        mSwipeToLoadLayout.setOnRefreshListener(() -> refreshData());
        mHeadView = new HomeHeadView(mActivity);
        listView.addHeaderView(mHeadView.mBinding.getRoot());
        mListAdapter = new HomeAdapter(getActivity());
        listView.setAdapter(mListAdapter);

        // The adapter gets one placeholder string, "empty", and nothing in this class replaces it.
        ArrayList<String> list = new ArrayList<>();
        list.add("empty");
        mListAdapter.setData(list);
        // The callback is set before the first request so that its result is forwarded here, and
        // the dialog opens right after the request is sent.
        mHeadView.setBizCallback(this);
        mHeadView.refreshData();
        showLoading();
    }

    private void refreshData() {
        mHeadView.refreshData();
    }

    private View createDefaultHeaderView() {
        View headView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_head, null);
        mHeaderMsg = headView.findViewById(R.id.text_view);
        mHeaderMsg.setTextColor(ResourceUtils.getColor(R.color.grey));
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

    @Override
    public void onBizResult(BizResult bizResult) {
        // Every forwarded result closes the dialog, whether it succeeded or not.
        dismissLoading();

        // 208 is the statistics result id, the same one HomeHeadView renders, and only it ends a
        // pull-to-refresh.
        if (bizResult.getId() == 208){
            if (mSwipeToLoadLayout.isRefreshing()){
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.hideLeftButton();
        mToolBar.hideLeftTitle();
        mToolBar.setMidTitle("小型沼气工程计量监测系统");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the dialog if it is still open when the fragment is destroyed.
        dismissLoading();
    }
}

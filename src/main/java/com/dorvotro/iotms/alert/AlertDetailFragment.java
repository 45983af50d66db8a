/*
 * Shows one exception record passed in through the arguments bundle and reports it as read.
 * newInstance stores the record, and onCreate reads it back and, unless the record is cleared,
 * asks AppBizService to mark it read. On success it posts EventMessage 401 carrying the record id,
 * which AlertListFragment uses to update that row. onCreateView then fills in the title, the
 * formatted update time and the description, or hides the message area when no record was given.
 */
package com.dorvotro.iotms.alert;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AlertDetailFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 报警详情
 */

public class AlertDetailFragment extends BaseFragment {

    private static final String KEY_DATA = "key_data";
    private static final String KEY_ID = "key_id";
    private Activity mActivity;
    private ToolBarPanel mToolBar;
    private AlertDetailFragmentBinding mBinding;
    private RspExceptionRecordList.DataBean mItem;

    public static AlertDetailFragment newInstance(RspExceptionRecordList.DataBean dataBean) {
        AlertDetailFragment fragment = new AlertDetailFragment();
        Bundle args = new Bundle();
        // Serializable arguments survive the system recreating the fragment, unlike a field set on
        // the instance.
        args.putSerializable(KEY_DATA, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        endTrackPassive();

        // initData runs here, before onCreateView, so mItem is already set when renderView reads
        // it.
        initData();
    }

    private void initData() {
        final Bundle args = getArguments();
        if (args != null) {
            mItem = (RspExceptionRecordList.DataBean) args.getSerializable(KEY_DATA);
            if (mItem != null)
                setRead();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.alert_detail_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);

        renderView();

        return attachToSwipeBack(mBinding.getRoot());
    }

    private void renderView() {
        if (mItem == null) {
            mBinding.messageLayout.setVisibility(View.GONE);
            return;
        }

        mBinding.messageLayout.setVisibility(View.VISIBLE);
        mBinding.messageTitle.setText(mItem.getName());
        // updated_at is parsed as an RFC date string and then reformatted as year, month, day and
        // time.
        mBinding.time.setText(TimeUtils.getYearMonthDayTime(TimeUtils.getDateFromRFC(mItem.getUpdated_at())));
        mBinding.messageContent.setText(mItem.getDescription());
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
    protected String getPageName() {
        return null;
    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.setMidTitle("报警详情");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    private void setRead() {
        // As in AlertListAdapter.ignoreItem, a cleared record sends nothing.
        if (mItem.isCleared()) {
            return;
        }
        // The callback acts only on success; a failed request leaves the record unread and posts
        // nothing.
        AppBizService.get().requestExceptionRecordRead(mItem.getId(), result -> {
            if (result.getSucceed()) {
                // 401 is the event id that AlertListFragment.onEvent filters on; the payload is
                // the record id boxed as a Long.
                EventBus.getDefault().post(new EventMessage(401, Long.valueOf(mItem.getId())));
            }
        });
    }
}

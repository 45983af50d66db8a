/*
 * Shows one user's account details without fetching anything. newInstance stores a RspUserInfo in
 * the fragment arguments, and onCreate reads it back into mRspUserInfo. onCreateView then inflates
 * the data-bound layout, sets the toolbar title and fills each field from that object, so the
 * screen shows only what the caller passed in.
 */
package com.dorvotro.iotms.me;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.databinding.UserFragmentBinding;
import com.dorvotro.iotms.protocol.response.RspUserInfo;
import com.dorvotro.iotms.utils.TimeUtils;

import java.util.Date;

public class UserFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate; both must use it for the user info to make
     * the trip through the arguments.
     */
    private static final String KEY_USER_INFO = "key_user_info";
    private Activity mActivity;

    private ToolBarPanel mToolBar;

    private UserFragmentBinding mBinding;

    private RspUserInfo mRspUserInfo;

    public static UserFragment newInstance(RspUserInfo rspUserInfo) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_USER_INFO, rspUserInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because initToolBar, which runs later from onCreateView, builds the
        // toolbar panel with this activity.
        mActivity = getActivity();
        endTrackPassive();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Fragment arguments are kept when the fragment is re-created, so the user info is
            // read from them rather than from a field the caller sets.
            mRspUserInfo = (RspUserInfo) bundle.getSerializable(KEY_USER_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.user_fragment, container, false);

        initToolBar(mBinding.toolbarLayout);
        // Runs only after the binding is inflated, since renderView writes into mBinding's views.
        renderView();

        return attachToSwipeBack(mBinding.getRoot());
    }

    private void renderView() {
        // With no user info or no data block, the layout keeps its default contents.
        if (mRspUserInfo == null || mRspUserInfo.getData() == null) {
            return;
        }

        RspUserInfo.DataBean dataBean = mRspUserInfo.getData();
        mBinding.userName.setText(dataBean.getRealname());
        mBinding.userAccount.setText(dataBean.getUsername());
        mBinding.userContact.setText(dataBean.getMobile());
        // created_at is parsed as an RFC-format time string and then reformatted as year-month-day
        // plus time for display.
        Date createDate = TimeUtils.getDateFromRFC(dataBean.getCreated_at());
        mBinding.userCreateTime.setText(TimeUtils.getYearMonthDayTime(createDate));
        mBinding.userPermissionLevel.setText(dataBean.getRole_name());
        mBinding.userPermission.setText(dataBean.getPermission_name());
        // String.valueOf turns the count into text; an int passed straight to setText would be
        // taken as a string resource id.
        mBinding.userSiteCount.setText(String.valueOf(dataBean.getSite_count()));
        mBinding.userAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);

        mToolBar.setMidTitle("账户详情");
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }
}

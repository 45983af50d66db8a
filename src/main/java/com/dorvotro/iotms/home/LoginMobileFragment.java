/*
 * Hosts the SMS-code login screen. onCreateView inflates the data-bound layout and attaches a
 * LoginMobileFragmentViewModel that is given this fragment. It also builds the countdown timer and
 * the progress dialog, which the view model later drives through startCount, showDialog and
 * dismissDialog. The activity captured in onCreate is used by onCreateView, so that order matters.
 * onDestroy closes the dialog and cancels the countdown.
 */
package com.dorvotro.iotms.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.LoginMobileFragmentBinding;
import com.dorvotro.iotms.home.viewmodel.LoginMobileFragmentViewModel;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.widget.TimeCount;

public class LoginMobileFragment extends BaseFragment {

    /**
     * Captured in onCreate, which runs before onCreateView, so the inflater and view model created
     * there get a non-null activity.
     */
    private Activity mActivity;

    private LoginMobileFragmentBinding mBinding;

    private ProgressDialog mDialog;

    private TimeCount mTimeCount;

    public static LoginMobileFragment newInstance() {
        Bundle args = new Bundle();
        LoginMobileFragment fragment = new LoginMobileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mBinding was set in onCreateView, which runs before onActivityCreated, so the mobile
        // number field already exists when the keyboard is requested.
        showSoftInput(mBinding.mobileNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.login_mobile_fragment, container, false);
        LoginMobileFragmentViewModel viewModel = new LoginMobileFragmentViewModel(this, mActivity);
        mBinding.setViewModel(viewModel);
        // Counts down 30000 ms in 1000 ms ticks, which is 30 ticks, and is tied to the
        // get-SMS-code view; it only starts when the view model calls startCount.
        mTimeCount = new TimeCount(30000, 1000, mBinding.getSmsCode);
        initToolBar();
        mDialog = DialogUtils.createLoginDialog(getActivity());
        return mBinding.getRoot();
    }

    private void initToolBar() {
        ToolBarPanel mToolBarPanel = new ToolBarPanel(mActivity, mBinding.toolbarLayout);
        mToolBarPanel.setMidTitle(ResourceUtils.getString(R.string.login));
        mToolBarPanel.hideLeftButton();
        mToolBarPanel.hideLeftTitle();
    }

    public void startCount () {
        mTimeCount.start();
    }

    public void showDialog() {
        // The isShowing check keeps repeated login clicks from calling show on a dialog that is
        // already open.
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    public void dismissDialog() {
        // Called by the view model after every login reply.
        mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialog.dismiss();
        mTimeCount.cancel();

    }
}

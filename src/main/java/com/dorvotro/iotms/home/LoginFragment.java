/*
 * Builds the password login screen. onCreate keeps the host activity. onCreateView inflates the
 * form with that activity, attaches a LoginFragmentViewModel that is given this fragment, sets up
 * the toolbar and creates the progress dialog. onActivityCreated then focuses the username field
 * with the soft keyboard. showDialog and dismissDialog drive the dialog created here.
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
import com.dorvotro.iotms.databinding.LoginFragmentBinding;
import com.dorvotro.iotms.home.viewmodel.LoginFragmentViewModel;
import com.dorvotro.iotms.utils.DialogUtils;

/**
 * The password login form.
 */
public class LoginFragment extends BaseFragment {

    private Activity mActivity;

    private LoginFragmentBinding mBinding;

    private ProgressDialog mDialog;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, which uses it for the inflater, the view model and the
        // toolbar panel.
        mActivity = getActivity();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mBinding is already set.
        showSoftInput(mBinding.username);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.login_fragment, container, false);
        LoginFragmentViewModel viewModel = new LoginFragmentViewModel(this, mActivity);
        mBinding.setViewModel(viewModel);
        initToolBar();
        mDialog = DialogUtils.createLoginDialog(getActivity());
        return mBinding.getRoot();
    }

    private void initToolBar() {
        // The panel only configures the included toolbar here; no reference to it is kept.
        ToolBarPanel mToolBarPanel = new ToolBarPanel(mActivity, mBinding.toolbarLayout);
        mToolBarPanel.setMidTitle(ResourceUtils.getString(R.string.login));
        mToolBarPanel.hideLeftButton();
        mToolBarPanel.hideLeftTitle();
    }

    public void showDialog() {
        // The guard stops a repeated call from showing the dialog again while it is visible.
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not stay up after the fragment is destroyed.
        mDialog.dismiss();
    }
}

/*
 * Lets the user pick a company and a site, then confirms the pair to listeners of SiteSelectEvent.
 * The two labels open CompanySearchFragment and SiteSearchFragment. Their picks come back as
 * SearchSelectedEventMessage through EventBus, which is why the fragment registers in onCreate and
 * unregisters in onDestroy. The toolbar's right button checks both choices and stores them in
 * DataManager only for position 0. It then posts the event with the position from the arguments
 * and pops the fragment.
 */
package com.dorvotro.iotms.select;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.SiteSelectFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspCompanyList;
import com.dorvotro.iotms.select.model.Company;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SiteSelectCompanyFragment extends BaseFragment {
    /**
     * Argument key for the slot being edited; position 0 also makes the choice the app-wide
     * selection.
     */
    private static final String KEY_SITE_POSITION = "site_position";
    private SiteSelectFragmentBinding mBinding;
    private ToolBarPanel mToolBar;
    private Activity mActivity;
    private ProgressDialog mDialog;
    private Company mCompany;
    private Site mSite;
    private int mSitePosition;

    /**
     * Defaults to position 0, the slot whose confirmation also updates DataManager.
     */
    public static SupportFragment newInstance() {
        return newInstance(0);
    }

    public static SiteSelectCompanyFragment newInstance(int position) {
        SiteSelectCompanyFragment fragment = new SiteSelectCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SITE_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mDialog = DialogUtils.createNetworkDialog(getActivity());
        endTrackPassive();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.site_select_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        // initData runs before initView so the labels can show the stored company and site at
        // once.
        initData();
        initView();
        return attachToSwipeBack(mBinding.getRoot());
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so a missing argument behaves like position
            // 0.
            mSitePosition = bundle.getInt(KEY_SITE_POSITION);
        }
        mCompany = Company.create(DataManager.get().getSelectedCompany());
        // With no selected company yet, the company list is fetched and the selection is read
        // again afterwards.
        if (mCompany == null) {
            showDialog();
            AppBizService.get().requestCompanyList(result -> {
                if (result.getSucceed()) {
                    RspCompanyList rsp = (RspCompanyList) result.getData();
                    DataManager.get().setCompanyList(rsp.getData());
                } else {
                    AppUtils.showNetworkErrorToast();
                }
                // Runs after both success and failure. The label is filled only if a company can
                // now be built from DataManager.
                dismissDialog();
                mCompany = Company.create(DataManager.get().getSelectedCompany());
                if (mCompany != null) {
                    mBinding.company.setText(mCompany.getName());
                }
            });
        }
        // Read independently of the company request, so it shows whatever site was stored before.
        mSite = DataManager.get().getSelectedSite();
    }

    private void initView() {
        if (mCompany != null) {
            mBinding.company.setText(mCompany.getName());
        }
        if (mSite != null) {
            mBinding.site.setText(mSite.getName());
        }
        mBinding.company.setOnClickListener(v -> {
            FragmentUtils.start(CompanySearchFragment.newInstance());
        });
        mBinding.site.setOnClickListener(v -> {
            FragmentUtils.start(SiteSearchFragment.newInstance());
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initToolBar(ToolbarBinding binding) {
        mToolBar = new ToolBarPanel(mActivity, binding);
        mToolBar.setMidTitle("集团站点选择");
        mToolBar.setRightTitle("确定");
        mToolBar.showRightTitle();
        mToolBar.setRightTitleColor(ResourceUtils.getColor(R.color.blue));
        mToolBar.setRightTitleOnClickListener(v -> {
            // The company is checked before the site, so with neither chosen only the company
            // prompt appears.
            if (mCompany == null) {
                ToastUtils.show("请选择集团");
                return;
            }
            if (mSite == null) {
                ToastUtils.show("请选择站点");
                return;
            }
            // Other positions only post the event and leave the stored selection as it was.
            if (mSitePosition == 0) {
                DataManager.get().setSelectedCompany(mCompany);
                DataManager.get().setSelectedSite(mSite);
            }
            EventBus.getDefault().post(new SiteSelectEvent(mSite, mSitePosition));
            FragmentUtils.pop(this);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) return;
    }

    @Subscribe
    public void onEvent(SearchSelectedEventMessage message) {
        switch (message.getEventId()) {
            // 201 carries a Site, the same id SiteSearchFragment sets on its adapter.
            case 201:
                mSite = (Site) message.mData;
                mBinding.site.setText(mSite.getName());
                break;
            // 203 carries a Company. The casts assume senders pair these ids with these types.
            case 203:
                mCompany = (Company) message.mData;
                mBinding.company.setText(mCompany.getName());
                // A new company invalidates the previously chosen site
                mSite = null;
                mBinding.site.setText(R.string.site_hint);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        dismissDialog();
    }


    public void showDialog() {
        // Guarded so the company request cannot show the dialog twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    protected String getPageName() {
        return null;
    }
}

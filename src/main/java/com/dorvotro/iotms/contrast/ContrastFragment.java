/*
 * Shows a screen that compares data for a site either across times or across sites, switching
 * between two panels in one layout. onCreateView inflates the binding, then builds the toolbar and
 * the two panels, and shows the panel for the current mode. Both panels are registered on the
 * default EventBus and share the site and the chosen data type. The toolbar's right title flips
 * the mode and re-renders, and the type view opens a dialog whose choice goes to both panels.
 * onDestroy unregisters both panels and dismisses their loading.
 */
package com.dorvotro.iotms.contrast;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.ContrastFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class ContrastFragment extends BaseFragment {
    private ContrastFragmentBinding mBinding;
    private static final int CONTRAST_TYPE_TIME = 1;
    private static final int CONTRAST_TYPE_SITE = 2;
    private static final String KEY_SITE = "key_site";
    /**
     * Only the toolbar toggle changes this. It lives on the fragment, so a rebuilt view reopens in
     * the mode last chosen.
     */
    private int mContrastType = CONTRAST_TYPE_TIME;
    private ToolBarPanel mToolBar;
    private RspSiteList.DataBean mSite;
    private ContrastTimePanel mContrastTimePanel;
    private ContrastSitePanel mContrastSitePanel;
    /**
     * These labels are both the dialog items and the values passed to each panel's setDataType.
     */
    public static final String TYPE_RECORD = "采集数据";
    public static final String TYPE_STATISTIC = "统计数据";

    /**
     * No arguments are set here, so the site stays null unless setSite is called before the view
     * is built.
     */
    public static ContrastFragment newInstance() {
        return new ContrastFragment();
    }

    /**
     * Sets the site before any view exists, because both panels receive it only once, when they
     * are built in initView. The site also travels in the arguments, so a fragment the system
     * recreates reads it back in onCreate.
     */
    public static SupportFragment newInstance(RspSiteList.DataBean bean) {
        ContrastFragment fragment = new ContrastFragment();
        fragment.setSite(bean);
        Bundle args = new Bundle();
        args.putSerializable(KEY_SITE, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: renderView writes titles to mToolBar, so initToolBar must run first.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.contrast_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        initView();
        initData();
        renderView();
        // The fragment shows the view returned by attachToSwipeBack, not the bare binding root.
        return attachToSwipeBack(mBinding.getRoot());
    }

    private void renderView() {
        // Exactly one panel root is visible. The mid title names the current mode and the right
        // title names the mode a tap switches to: in time mode the site panel is hidden and the
        // right title offers sites.
        switch (mContrastType) {
            case CONTRAST_TYPE_TIME:
                mToolBar.setMidTitle("时间对比");
                mToolBar.setRightTitle("切换站点");
                mBinding.contrastSite.getRoot().setVisibility(View.GONE);
                mBinding.contrastTime.getRoot().setVisibility(View.VISIBLE);
                break;
            case CONTRAST_TYPE_SITE:
                mToolBar.setMidTitle("站点对比");
                mToolBar.setRightTitle("切换时间");
                mBinding.contrastSite.getRoot().setVisibility(View.VISIBLE);
                mBinding.contrastTime.getRoot().setVisibility(View.GONE);
                break;
        }
    }

    private void initData() {

    }

    private void initView() {
        // A later setSite call does not reach panels that are already built. The panels of an
        // earlier view leave EventBus before new ones take their place.
        if (mContrastTimePanel != null) {
            EventBus.getDefault().unregister(mContrastTimePanel);
            EventBus.getDefault().unregister(mContrastSitePanel);
        }
        mContrastTimePanel = new ContrastTimePanel(mSite, getActivity(), mBinding.contrastTime);
        EventBus.getDefault().register(mContrastTimePanel);
        mContrastSitePanel = new ContrastSitePanel(mSite, getActivity(), mBinding.contrastSite);
        EventBus.getDefault().register(mContrastSitePanel);
        // This must follow the construction of both panels because it calls into each. Each new
        // view resets the type to the first label.
        setDataType(TYPE_RECORD);
        mBinding.type.setOnClickListener(v -> showTypeDialog());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments exist only when the fragment came from newInstance(bean). In that case the
            // same serialized site replaces any value from setSite, which also restores the site
            // after the system recreates the fragment.
            mSite = (RspSiteList.DataBean) getArguments().getSerializable(KEY_SITE);
        }
        endTrackPassive();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initToolBar(ToolbarBinding layout) {
        mToolBar = new ToolBarPanel(mActivity, layout);
        mToolBar.showRightTitle();
        mToolBar.setRightTitleColor(ResourceUtils.getColor(R.color.blue));
        // Toggle between time and site contrast
        mToolBar.setRightTitleOnClickListener(view -> {
            // Any mode other than site becomes site, so the toggle alternates between the two
            // constants.
            if (mContrastType == CONTRAST_TYPE_SITE) {
                mContrastType = CONTRAST_TYPE_TIME;
            } else {
                mContrastType = CONTRAST_TYPE_SITE;
            }
            renderView();
        });
    }

    private void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final String[] types = new String[]{TYPE_RECORD, TYPE_STATISTIC};

        // The dialog lists the same array, so i indexes directly into the chosen label.
        builder.setItems(types, (dialogInterface, i) -> setDataType(types[i]));
        builder.show();
    }

    private void setDataType(String type) {
        mBinding.type.setText(type);
        mContrastSitePanel.setDataType(type);
        mContrastTimePanel.setDataType(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Panels stay registered across the life of the view and leave EventBus only when initView
        // replaces them or here.
        EventBus.getDefault().unregister(mContrastTimePanel);
        EventBus.getDefault().unregister(mContrastSitePanel);
        mContrastTimePanel.dismissLoading();
        mContrastSitePanel.dismissLoading();
    }

    /**
     * This has effect only before initView passes mSite to the panel constructors.
     */
    public void setSite(RspSiteList.DataBean site) {
        this.mSite = site;
    }
}

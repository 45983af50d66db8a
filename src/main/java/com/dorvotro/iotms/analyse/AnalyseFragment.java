/*
 * Shows analysis for one site in two modes, each with its own panel, and toggles between them from
 * the toolbar's right title. onCreate reads the site from the arguments; onCreateView inflates the
 * layout, builds the toolbar and both panels, then calls renderView, which sets the titles and
 * which panel is visible for the current mode. Both panels are released again in onDestroy.
 */
package com.dorvotro.iotms.analyse;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AnalyseFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;

import me.yokeyword.fragmentation.SupportFragment;

public class AnalyseFragment extends BaseFragment {

    private static final int STATISTIC_TYPE_STATISTIC = 1;
    private static final int STATISTIC_TYPE_RECORD = 2;
    private static final String KEY_SITE = "key_site";

    private RspSiteList.DataBean mSite;

    private ToolBarPanel mToolBar;
    private AnalyseFragmentBinding mBinding;
    private AnalysePanel mAnalysePanel;
    private AnalyseRecordPanel mAnalyseRecordPanel;

    /**
     * The mode is held only in this field, not in the arguments or saved state, so a freshly
     * created fragment starts in statistic mode.
     */
    private int mStatisticType = STATISTIC_TYPE_STATISTIC;

    /**
     * An empty arguments bundle is still set so that getArguments() in onCreate returns a bundle
     * rather than null.
     */
    public static AnalyseFragment newInstance() {
        AnalyseFragment fragment = new AnalyseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The site also travels in the arguments, so a fragment the system recreates reads it back in
     * onCreate. newInstance() without a site leaves mSite null.
     */
    public static SupportFragment newInstance(RspSiteList.DataBean site) {
        final AnalyseFragment instance = new AnalyseFragment();
        instance.setSite(site);
        Bundle args = new Bundle();
        args.putSerializable(KEY_SITE, site);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overwrites any site given through setSite before onCreate with the one in the
        // arguments.
        mSite = (RspSiteList.DataBean) getArguments().getSerializable(KEY_SITE);
        endTrackPassive();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.analyse_fragment,
                container,
                false);

        // renderView depends on mToolBar, so the toolbar must be built before it; the panels need
        // mBinding, so everything follows the inflate.
        initToolBar(mBinding.toolbarLayout);
        initView();
        renderView();
        return attachToSwipeBack(mBinding.getRoot());
    }

    /**
     * Both panels are built up front. Switching modes only changes their visibility. The panels
     * of an earlier view are released before new ones take their place.
     */
    private void initView() {
        if (mAnalysePanel != null) {
            mAnalysePanel.onDestroy();
            mAnalyseRecordPanel.onDestroy();
        }
        mAnalysePanel = new AnalysePanel(mSite, getActivity(), mBinding.analysePanel);
        mAnalyseRecordPanel = new AnalyseRecordPanel(mSite, getActivity(), mBinding.analyseRecordPanel);
    }

    private void initToolBar(ToolbarBinding bind) {
        mToolBar = new ToolBarPanel(mActivity, bind);
        mToolBar.showRightTitle();
        mToolBar.setRightTitleColor(ResourceUtils.getColor(R.color.blue));
        // Each tap flips between the two modes, statistic to record and back, then re-renders
        // titles and visibility.
        mToolBar.setRightTitleOnClickListener(v -> {
            if (mStatisticType == STATISTIC_TYPE_STATISTIC) {
                mStatisticType = STATISTIC_TYPE_RECORD;
            } else {
                mStatisticType = STATISTIC_TYPE_STATISTIC;
            }
            renderView();
        });
    }

    private void renderView() {
        // Each known mode makes exactly one panel visible and hides the other; any other value
        // leaves titles and visibility unchanged.
        switch (mStatisticType) {
            case STATISTIC_TYPE_STATISTIC:
                mToolBar.setMidTitle("统计数据分析");
                mToolBar.setRightTitle("切换采集");
                mBinding.analyseRecordPanel.getRoot().setVisibility(View.GONE);
                mBinding.analysePanel.getRoot().setVisibility(View.VISIBLE);
                break;
            case STATISTIC_TYPE_RECORD:
                mToolBar.setMidTitle("采集数据分析");
                mToolBar.setRightTitle("切换统计");
                mBinding.analyseRecordPanel.getRoot().setVisibility(View.VISIBLE);
                mBinding.analysePanel.getRoot().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the panels created by the last initView call.
        mAnalysePanel.onDestroy();
        mAnalyseRecordPanel.onDestroy();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Called by newInstance(site) so mSite is set even before onCreate.
     */
    public void setSite(RspSiteList.DataBean site) {
        mSite = site;
    }
}

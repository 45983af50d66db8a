/*
 * Header panel of the home list: it inflates its own binding, whose root is added to the list in
 * place of this View, and fills it from the home statistics request. refreshData asks
 * AppBizService for statistics with this object as callback. Each result is first forwarded to the
 * owning HomeFragment; a successful one with id 208 is then rendered into statistic rows and site
 * counters, and its unread and alarm counts are posted on the EventBus. The entry buttons and site
 * counters open other fragments through FragmentUtils.
 */
package com.dorvotro.iotms.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.analyse.AnalyseFragment;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.artwork.ArtworkFragment;
import com.dorvotro.iotms.contrast.ContrastFragment;
import com.dorvotro.iotms.databinding.HomeHeadviewBinding;
import com.dorvotro.iotms.databinding.StatisticPreviewItemBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspHome;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.sheet.SheetFragment;
import com.dorvotro.iotms.site.SiteListFragment;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.FragmentUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeHeadView extends View implements BizCallback {
    /**
     * Public so the owner can add its root view to the list; the owners shown add that root, not
     * this View.
     */
    public HomeHeadviewBinding mBinding;
    /**
     * Typed as HomeFragment, so only that fragment can receive forwarded results; it stays null
     * unless setBizCallback is called.
     */
    private HomeFragment mBizCallback;

    public HomeHeadView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the owner must attach the root.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.home_headview, null, false);
        initView();
    }

    private void initView() {

        mBinding.homeTopInfoLayout.statisticEntry.setOnClickListener( v-> FragmentUtils.start(SheetFragment.newInstance()));
        mBinding.homeTopInfoLayout.analyseEntry.setOnClickListener( v-> FragmentUtils.start(AnalyseFragment.newInstance()));
        mBinding.homeTopInfoLayout.artworkEntry.setOnClickListener( v-> FragmentUtils.start(ArtworkFragment.newInstance()));
        mBinding.homeTopInfoLayout.contrastEntry.setOnClickListener( v-> FragmentUtils.start(ContrastFragment.newInstance()));
    }

    public void refreshData() {
        AppBizService.get().requestStatistic(this);
    }

    @Override
    public void onBizResult(BizResult bizResult) {
        // Forwarding comes before rendering, so the owner closes its dialog and spinner for every
        // result, failed ones included.
        if (mBizCallback != null){
            mBizCallback.onBizResult(bizResult);
        }

        if (bizResult.getId() == 208){
            onGetStatistic(bizResult);
        }
    }

    private void onGetStatistic(BizResult bizResult) {
        if (!bizResult.getSucceed()) {
            return;
        }
        // Assumes that a successful result with id 208 carries an RspHome with non-null data.
        RspHome rspHome = (RspHome) bizResult.getData();
        renderStatistic(rspHome.getData().getStatistic());
        renderSiteInfo(rspHome.getData().getSite());
        int unReadCount = rspHome.getData().getUnread_notification();
        int alertCount = rspHome.getData().getAlarmed_exception();
        // Unread notifications are posted as event 302 and alarmed exceptions as event 402.
        EventBus.getDefault().post(new EventMessage(302, unReadCount));
        EventBus.getDefault().post(new EventMessage(402, alertCount));
    }

    private void renderSiteInfo(RspHome.DataBean.SiteBean site) {
        if (site == null) {
            return;
        }
        // An exception here ends rendering silently: counters set before it keep their new values,
        // and the later ones keep their old ones.
        try {
            mBinding.homeTopInfoLayout.siteTotal.setText(String.valueOf(site.getTotal()));
            // Each counter's layout opens the site list filtered by the matching status.
            mBinding.homeTopInfoLayout.siteTotalLayout.setOnClickListener((View v) -> {
                openSiteList(Constants.SiteStatus.TOTAL);
            });
            mBinding.homeTopInfoLayout.siteOnline.setText(String.valueOf(site.getOnline()));
            mBinding.homeTopInfoLayout.siteOnlineLayout.setOnClickListener((View v) -> {
                openSiteList(Constants.SiteStatus.ONLINE);
            });
            mBinding.homeTopInfoLayout.siteOffline.setText(String.valueOf(site.getOffline()));
            mBinding.homeTopInfoLayout.siteOfflineLayout.setOnClickListener((View v) -> {
                openSiteList(Constants.SiteStatus.OFFLINE);
            });
            mBinding.homeTopInfoLayout.siteAlert.setText(String.valueOf(site.getAlarmed()));
            mBinding.homeTopInfoLayout.siteAlertLayout.setOnClickListener((View v) -> {
                openSiteList(Constants.SiteStatus.ALARM);
            });
        } catch (Exception e) {

        }
    }

    private void openSiteList(int status) {
        FragmentUtils.start(SiteListFragment.newInstance(status));
    }

    private void loadUrl(String url) {
        EventBus.getDefault().post(new EventMessage(501, url));
    }

    private void renderStatistic(List<RspHome.DataBean.StatisticBean> statistics) {
        if (AppUtils.isCollectionEmpty(statistics)) {
            return;
        }
        // Old rows are removed first, so a refresh replaces the statistics instead of adding to
        // them.
        mBinding.homeTopInfoLayout.layoutStatistic.removeAllViews();
        for (RspHome.DataBean.StatisticBean statistic : statistics) {
            StatisticPreviewItemBinding previewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.statistic_preview_item, null, false);
            previewItemBinding.statisticGroup.setText(statistic.getGroup() + ":");
            // Each group shows up to four parameters. With fewer, the first missing get() throws
            // and is caught: e.g. two parameters fill items 1 and 2, leave items 3 and 4
            // untouched, and the row is still added.
            try {
                renderItem(previewItemBinding.statisticItem1, statistic.getParameters().get(0));
                renderItem(previewItemBinding.statisticItem2, statistic.getParameters().get(1));
                renderItem(previewItemBinding.statisticItem3, statistic.getParameters().get(2));
                renderItem(previewItemBinding.statisticItem4, statistic.getParameters().get(3));
            } catch (Exception e) {

            }
            mBinding.homeTopInfoLayout.layoutStatistic.addView(previewItemBinding.getRoot());
        }
    }

    private void renderItem(TextView view, RspHome.DataBean.StatisticBean.ParametersBean itemData) {
        String key = itemData.getKey();
        // Builds key:value plus symbol, e.g. key "Flow", value 12 and symbol "m3" give
        // "Flow:12m3"; a null key becomes empty, while a null value or symbol prints as "null".
        view.setText((key == null ? "" : key) + ":" + itemData.getValue() + itemData.getSymbol());
        view.setVisibility(VISIBLE);
    }

    public void setBizCallback(HomeFragment bizCallback) {
        this.mBizCallback = bizCallback;
    }
}

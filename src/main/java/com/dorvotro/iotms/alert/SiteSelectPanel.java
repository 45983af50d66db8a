/*
 * Shows the chosen site's name in an inflated layout. Tapping it starts a site picker fragment,
 * and the picked site comes back as a SiteSelectEvent on the default EventBus; the event updates
 * the text and tells the listener. setSite shows a site without notifying the listener. The panel
 * registers with EventBus in its constructor, so its owner must call destroy to unregister it.
 */
package com.dorvotro.iotms.alert;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AlertSiteLayoutBinding;
import com.dorvotro.iotms.select.SiteSelectAllFragment;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.utils.FragmentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SiteSelectPanel {
    protected AlertSiteLayoutBinding mBinding;
    protected ToolBarPanel mToolBar;
    protected Activity mActivity;
    OnSiteSelectedListener mOnSiteSelectedListener;

    public SiteSelectPanel(Activity activity) {
        mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.alert_site_layout, null, false);
        mBinding.site.setOnClickListener(v -> {
            FragmentUtils.start(SiteSelectAllFragment.newInstance());
        });

        // Registration lasts until destroy is called, so each panel must be destroyed by its owner
        // to stop receiving events.
        EventBus.getDefault().register(this);
    }


    private void selectSite(Site site) {
        if (mOnSiteSelectedListener != null) {
            mOnSiteSelectedListener.onSelected(site);
        }
    }


    public void setOnSiteSelectedListener(OnSiteSelectedListener onSiteSelectedListener) {
        mOnSiteSelectedListener = onSiteSelectedListener;
    }

    /**
     * Only updates the displayed name; the listener is not called.
     */
    public void setSite(Site site) {
        onGetSite(site);
    }

    @Subscribe
    public void onEvent(SiteSelectEvent event) {
        Site data = event.getData();
        // The text is updated before the listener is notified, so the listener sees the view
        // already showing the new site.
        onGetSite(data);
        selectSite(data);
    }

    private void onGetSite(Site data) {
        // A null site leaves the text unchanged, although onEvent still passes that null to the
        // listener.
        if (data != null) {
            mBinding.site.setText(data.getName());
        }
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }


    public View getView() {
        return mBinding.getRoot();
    }

    interface OnSiteSelectedListener {
        public void onSelected(Site site);
    }
}

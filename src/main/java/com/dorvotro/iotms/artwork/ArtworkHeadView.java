/*
 * Builds the header panel of the artwork screen: a site chooser, date and time pickers, a query
 * button, an artwork image and an update-time label. On construction it inflates its layout,
 * creates a loading dialog, registers with EventBus and requests platform details (1001), whose
 * artwork URL fills the image. If a site is known, from the constructor argument or from
 * DataManager's selected site, it queries that site's artwork statistics (801) for the chosen date
 * and time. Every result goes to the outside BizCallback first and is then handled here. A site
 * picked in SiteSelectFragment arrives as a SiteSelectEvent, and onDestroy must be called to
 * unregister from the bus.
 */
package com.dorvotro.iotms.artwork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.ArtworkHeadviewBinding;
import com.dorvotro.iotms.protocol.response.RspHome;
import com.dorvotro.iotms.protocol.response.RspPlatformDetail;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.SiteSelectFragment;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DatePickerSelectedListener;
import com.dorvotro.iotms.utils.DateUtils;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArtworkHeadView extends View implements BizCallback, DatePickerSelectedListener {

    private Activity mActivity;
    /**
     * Public because ArtworkFragment adds this binding's root as the list header; that root is
     * what appears on screen.
     */
    public ArtworkHeadviewBinding mBinding;
    /**
     * Shown by requestData, dismissed when a 801 result arrives and again in onDestroy.
     */
    private ProgressDialog mLoading;

    private BizCallback mBizCallback;
    /**
     * Null until a site is known; the query button refuses to run while it is null.
     */
    private Site mSiteSelected;
    /**
     * Holds both the date and the time of day; the date picker changes only the date part and the
     * time picker only the time part.
     */
    private Date mDateSelected;

    public ArtworkHeadView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArtworkHeadView(RspSiteList.DataBean site, Activity context) {
        super(context);
        mSiteSelected = Site.create(site);
        init(context);
    }

    private void init(Activity activity) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.artwork_headview, null, false);
        mLoading = DialogUtils.createNetworkDialog(mActivity);
        // Registered here and unregistered only in onDestroy, so each instance must reach
        // onDestroy.
        EventBus.getDefault().register(this);
        AppBizService.get().requestPlatformDetail(this);

        // The fallback is applied before initView, which reads mSiteSelected to label the chooser
        // and decide whether to query.
        if (mSiteSelected == null) {
            mSiteSelected = DataManager.get().getSelectedSite();
        }
        initView();
    }

    private void initView() {
        mBinding.site.setOnClickListener(view -> {
            FragmentUtils.start(SiteSelectFragment.newInstance());
        });

        // The selection starts at the current moment, and both labels are filled from it.
        mDateSelected = new Date();
        mBinding.artworkDate.setText(TimeUtils.getYearMonthDay(mDateSelected));
        mBinding.artworkDate.setOnClickListener(view -> {
            String ymd = mBinding.artworkDate.getText().toString();
            String[] time = ymd.split("-");
            // Seeds the date picker by splitting the displayed date on "-", so the label's format
            // has to use that separator.
            DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_DAY, mActivity, this, time);
        });
        mBinding.artworkTime.setText(TimeUtils.getHHmm(mDateSelected));
        mBinding.artworkTime.setOnClickListener(view -> {
            // The dialog opens at the current clock time rather than the time held in
            // mDateSelected; the final true selects 24-hour mode.
            Calendar c = Calendar.getInstance();
            TimePickerDialog timepickerdialog = new TimePickerDialog(getContext(),
                    (timePicker, hourOfDay, minute) -> {
                        mDateSelected = TimeUtils.setTimeForDate(mDateSelected, hourOfDay, minute);
                        mBinding.artworkTime.setText(TimeUtils.getHHmm(mDateSelected));
                    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
            timepickerdialog.show();
        });

        mBinding.query.setOnClickListener(view -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            requestData();
        });

        // A site known at construction is queried at once; otherwise nothing is requested until a
        // site is chosen and the query button is pressed.
        if (mSiteSelected != null) {
            mBinding.site.setText(mSiteSelected.getName());
            requestData();
        }
    }

    private void requestData() {
        String time = TimeUtils.getYearMonthDayTime(mDateSelected);
        // The site id and the formatted date-time of mDateSelected are sent; the loading dialog is
        // shown after the request is issued.
        AppBizService.get().requestSiteArtworkStatistic(mSiteSelected.getId(), time, this);
        showLoading();
    }

    public void refreshData() {
        AppBizService.get().requestStatistic(this);
    }


    @Override
    public void onBizResult(BizResult result) {
        // The outside callback sees each result before this view dismisses the dialog or updates
        // the image.
        if (mBizCallback != null) {
            mBizCallback.onBizResult(result);
        }
        switch (result.getId()) {
            // site artwork statistic request
            case 801:
                dismissLoading();
                break;
            // platform detail request
            case 1001:
                onGetPlatformDetail(result);
                break;
        }
    }

    private void onGetPlatformDetail(BizResult result) {
        if (result.getSucceed()) {
            RspPlatformDetail detail = (RspPlatformDetail) result.getData();
            if (detail.getData() != null) {
                // Any failure while reading the artwork URL, such as a missing artwork entry, is
                // swallowed and the image keeps its previous content.
                try {
                    String artworkUrl = detail.getData().getArtwork().getUrl();
                    mBinding.artworkImg.setImageURI(Uri.parse(artworkUrl));
                } catch (Exception e) {
                }
            }

        }
    }

    private void renderStatistic(List<RspHome.DataBean.StatisticBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
    }

    /**
     * Formats the picked time as zero-padded "HH:mm:00": hour 9 and minute 5 give "09:05:00".
     */
    private class TimeListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker timepicker, int hourOfDay, int minute) {
            StringBuilder stringbuilder = new StringBuilder();
            if (hourOfDay < 10) {
                stringbuilder.append("0");
            }
            stringbuilder.append(hourOfDay);
            stringbuilder.append(":");
            if (minute < 10) {
                stringbuilder.append("0");
            }
            stringbuilder.append(minute);
            stringbuilder.append(":").append("00");
            mBinding.artworkTime.setText(stringbuilder.toString());
        }
    }

    public void setBizCallback(BizCallback bizCallback) {
        mBizCallback = bizCallback;
    }

    @Override
    public void onDateSelected(int type, int flag, String[] selctedTimes) {
        // An out-of-range pick shows a toast and leaves both mDateSelected and the label
        // unchanged.
        if (DateUtils.outOFdateRange(flag, selctedTimes)) {
            com.template.apptemplate.component.utils.ToastUtils.show(mActivity,
                    R.string.date_out_range);
        } else {
            String ymd = DateUtils.getValueOfCalender(selctedTimes);
            // Takes the date from the picker and keeps the time of day from the previous
            // mDateSelected.
            mDateSelected = TimeUtils.setDateForDate(DateUtils.getDateOfCalender(flag, ymd), mDateSelected);
            mBinding.artworkDate.setText(ymd);
        }
    }

    public void setUpdateTime(String time) {
        mBinding.updateTime.setText("更新时间：" + time);
    }

    public void showLoading() {
        // The isShowing check keeps a second request from calling show() on a dialog already on
        // screen.
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        mLoading.dismiss();
    }

    @Subscribe
    public void onEvent(SiteSelectEvent event) {
        onGetSite(event.getData());
    }

    private void onGetSite(Site site) {
        if (site != null) {
            // Changing the site only updates the label; no new query is sent until the query
            // button is pressed.
            mSiteSelected = site;
            mBinding.site.setText(site.getName());
        }
    }

    private void renderSiteInfo(RspHome.DataBean.SiteBean site) {
    }

    /**
     * Must be called by the owner, here ArtworkFragment.onDestroy, because this View does not
     * unregister itself from EventBus.
     */
    public void onDestroy() {
        dismissLoading();
        EventBus.getDefault().unregister(this);
    }
}

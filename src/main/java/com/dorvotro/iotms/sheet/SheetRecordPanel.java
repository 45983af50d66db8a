/*
 * Drives a record query screen: the header lets the user pick a site, a parameter and a start and
 * end date-time, and the query button sends these to AppBizService, whose reply comes back through
 * onBizResult and fills a SheetRecordAdapter list. Site and parameter picks arrive as EventBus
 * events from separately started fragments. The constructor registers the panel, so onDestroy must
 * be called to unregister it and close the loading dialog. The two Date bounds are updated in part
 * by the date pickers and in part by the time pickers, and isTimeValid checks them before any
 * request.
 */
package com.dorvotro.iotms.sheet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.FooterViewBinding;
import com.dorvotro.iotms.databinding.SheetRecordPanelBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.Param;
import com.dorvotro.iotms.select.ParamsSearchFragment;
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

public class SheetRecordPanel implements DatePickerSelectedListener, BizCallback {
    private static final int DATE1 = 1;
    private static final int DATE2 = 2;
    private final Activity mActivity;

    /**
     * When siteBean yields no Site, the site already held by DataManager is used, so the header
     * can open preselected. initView must run after this because it reads mSiteSelected to look up
     * the stored parameter for that site.
     */
    public SheetRecordPanel(RspSiteList.DataBean siteBean, Activity activity,
                            SheetRecordPanelBinding binding) {
        mBinding = binding;
        mActivity = activity;

        mSiteSelected = Site.create(siteBean);
        if (mSiteSelected == null) {
            mSiteSelected = DataManager.get().getSelectedSite();
        }
        initView();
        EventBus.getDefault().register(this);
    }


    private void initView() {
        // The end bound starts at the current moment. The start bound is that moment formatted as
        // year-month-day text and parsed back, so it keeps only what that day text holds.
        mDateSelected2 = new Date();
        mDateSelected1 = TimeUtils.getDateFromYYMMdd(TimeUtils.getYearMonthDay(mDateSelected2));
        mBinding.sheetRecordHeader.date1.setText(TimeUtils.getYearMonthDay(mDateSelected1));
        mBinding.sheetRecordHeader.date2.setText(TimeUtils.getYearMonthDay(mDateSelected2));
        mBinding.sheetRecordHeader.date1.setOnClickListener((v) -> {
            // The label text is split on "-" to give the picker its initial year, month and day,
            // which relies on the labels keeping the year-month-day form.
            String[] dateSelected = (mBinding.sheetRecordHeader.date1).getText().toString().split("-");
            DateUtils.openDatePiker(DATE1, DateUtils.DATE_TYPE_DAY, mActivity,
                    SheetRecordPanel.this, dateSelected);
        });
        mBinding.sheetRecordHeader.date2.setOnClickListener((v) -> {
            String[] dateSelected = (mBinding.sheetRecordHeader.date2).getText().toString().split("-");
            DateUtils.openDatePiker(DATE2, DateUtils.DATE_TYPE_DAY, mActivity,
                    SheetRecordPanel.this, dateSelected);
        });

        if (mSiteSelected != null) {
            mBinding.sheetRecordHeader.site.setText(mSiteSelected.getName());
            // A parameter is preselected only when a site is known: the one DataManager stores for
            // that site id. Param.create may leave it null, and the check below handles that.
            mParamSelected = Param.create(DataManager.get().getSiteParam(mSiteSelected.getId()));
        } else {
            mBinding.sheetRecordHeader.site.setText(R.string.site_hint);
        }
        mBinding.sheetRecordHeader.site.setOnClickListener((v) -> {
            FragmentUtils.start(SiteSelectFragment.newInstance());
        });
        if (mParamSelected != null) {
            mBinding.sheetRecordHeader.param.setText(mParamSelected.getName());
        }
        mBinding.sheetRecordHeader.param.setOnClickListener((v) -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
            } else {
                // Parameters are listed per site, so this list cannot open before a site is
                // chosen. The pick comes back as a SearchSelectedEventMessage.
                FragmentUtils.start(ParamsSearchFragment.newInstance(mSiteSelected.getId()));
            }
        });


        mBinding.sheetRecordHeader.time1.setText(TimeUtils.getHHmm(mDateSelected1));
        mBinding.sheetRecordHeader.time1.setOnClickListener((v) -> {
            // The picker opens at the current clock time, not at the bound's stored time. Its
            // callback replaces only the hour and minute of mDateSelected1 and keeps the chosen
            // day.
            Calendar mcurrentTime = Calendar.getInstance();
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(mActivity, (timePicker, selectedHour, selectedMinute) -> {
                mDateSelected1 = TimeUtils.setTimeForDate(mDateSelected1, selectedHour, selectedMinute);
                mBinding.sheetRecordHeader.time1.setText(TimeUtils.getHHmm(mDateSelected1));
            }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true);//Yes 24 hour time
            mTimePicker.show();
        });
        mBinding.sheetRecordHeader.time2.setText(TimeUtils.getHHmm(mDateSelected2));
        mBinding.sheetRecordHeader.time2.setOnClickListener((v) -> {
            Calendar mcurrentTime = Calendar.getInstance();
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(mActivity, (timePicker, selectedHour, selectedMinute) -> {
                mDateSelected2 = TimeUtils.setTimeForDate(mDateSelected2, selectedHour, selectedMinute);
                mBinding.sheetRecordHeader.time2.setText(TimeUtils.getHHmm(mDateSelected2));
            }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true);//Yes 24 hour time
            mTimePicker.show();
        });

        // The checks run in the order site, parameter, then range, and each shows its own message
        // and stops. requestRecord dereferences both selections, so it must not be reached while
        // either is null. onGetRecordList closes the dialog again.
        mBinding.sheetRecordHeader.query.setOnClickListener((v) -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            if(mParamSelected == null){
                ToastUtils.show(R.string.param_not_select);
                return;
            }
            if(!isTimeValid()){
                return;
            }
            requestRecord();
            showDialog();
        });

        mLoading = DialogUtils.createNetworkDialog(mActivity);

        // footerView
        mFooterViewBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.footer_view, null, false);
        // The footer starts hidden, and onGetRecordList shows it once the list has rows.
        mFooterViewBinding.footerViewProgress.setVisibility(View.GONE);
        mFooterViewBinding.footerViewText.setText(R.string.no_more);
        mFooterViewBinding.layout.setVisibility(View.GONE);
        // The footer is added before setAdapter, which older ListView versions require.
        mBinding.listView.addFooterView(mFooterViewBinding.getRoot());

        mRecordAdapter = new SheetRecordAdapter(mActivity);
        mBinding.listView.setAdapter(mRecordAdapter);
    }

    /**
     * Zero-pads hour and minute into HH:mm, for example 9 and 5 give "09:05", while 14 and 30 give
     * "14:30".
     */
    private String getTime(int hourOfDay, int minute) {
        StringBuilder stringBuilder = new StringBuilder();
        if (hourOfDay < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(hourOfDay);
        stringBuilder.append(":");
        if (minute < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        return stringBuilder.toString();
    }

    private void showDialog() {
        // The isShowing check stops a second tap on query from calling show on a dialog that is
        // already up.
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void requestRecord(){
        // Both bounds are sent as year-month-day-time strings. The reply reaches onBizResult with
        // id 601.
        String time1 = TimeUtils.getYearMonthDayTime(mDateSelected1); // year-month-day time
        String time2 = TimeUtils.getYearMonthDayTime(mDateSelected2);
        AppBizService.get().requestRecordList(0,mSiteSelected.getId(), mParamSelected.getAlias(),time1,time2,this);
    }

    @Override
    public void onDateSelected(int id, int dateType, String[] date) {
        // An out-of-range date is rejected with a message and leaves both the bound and its label
        // unchanged.
        if (DateUtils.outOFdateRange(dateType, date)) {
            com.template.apptemplate.component.utils.ToastUtils.show(mActivity, R.string.date_out_range);
            return;
        }
        String dateSelected = DateUtils.getValueOfCalender(date);
        Date dateTime = DateUtils.getDateOfCalender(dateType, dateSelected);
        // id tells which bound the picker was opened for; the picked day is combined with
        // that bound's existing value.
        if (id == DATE1) {
            mDateSelected1 = TimeUtils.setDateForDate(dateTime, mDateSelected1);
            mBinding.sheetRecordHeader.date1.setText(dateSelected);
        } else if (id == DATE2) {
            mDateSelected2 = TimeUtils.setDateForDate(dateTime, mDateSelected2);
            mBinding.sheetRecordHeader.date2.setText(dateSelected);
        }
    }

    @Subscribe
    public void onEvent(SiteSelectEvent siteSelectEvent) {
        Site siteSelectedNow = siteSelectEvent.getData();
        onGetSite(siteSelectedNow);
    }
    @Subscribe
    public void onEvent(SearchSelectedEventMessage event) {
        // Only event id 202 carries a Param in mData for this panel, and other ids are ignored.
        if(event.getEventId() == 202) {
            mParamSelected = (Param) event.mData;
            mBinding.sheetRecordHeader.param.setText(mParamSelected.getName());
        }
    }

    private void onGetSite(Site siteSelectedNow) {
        // A null site keeps the previous selection. Another site drops the selected parameter,
        // which was picked from the last site's list.
        if (siteSelectedNow != null) {
            if (mSiteSelected == null || mSiteSelected.getId() != siteSelectedNow.getId()) {
                mParamSelected = null;
                mBinding.sheetRecordHeader.param.setText(null);
            }
            mSiteSelected = siteSelectedNow;
            mBinding.sheetRecordHeader.site.setText(siteSelectedNow.getName());
        }
    }

    @Override
    public void onBizResult(BizResult result) {
        // Only id 601, the record list sent by requestRecord, is handled. Other results are
        // ignored.
        switch (result.getId()) {
            case 601:
                onGetRecordList(result);
                break;
            default:
                break;
        }
    }

    private void onGetRecordList(BizResult result){
        // The dialog is dismissed before the success check, so a failed request clears it too.
        dismissLoading();
        if(!result.getSucceed()){
            AppUtils.showNetworkErrorToast();
            return;
        }
        RspRecordList rsp = (RspRecordList) result.getData();
        // The adapter gets the list as returned, and a null or empty list also triggers the
        // no-data message.
        mRecordList = rsp.getData();
        mRecordAdapter.setData(mRecordList);
        if(AppUtils.isCollectionEmpty(mRecordList)){
            ToastUtils.show(R.string.no_data);
        }

        // Because the footer follows the adapter, a later empty query hides it again.
        if (mRecordAdapter.isEmpty()) {
            mFooterViewBinding.layout.setVisibility(View.GONE);
        } else {
            mFooterViewBinding.layout.setVisibility(View.VISIBLE);
        }
    }

    public void dismissLoading() {
        mLoading.dismiss();
    }

    public void onDestroy() {
        dismissLoading();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An end before the start is rejected. Otherwise the span divides each epoch time by
     * Constants.MSEC_A_DAY and subtracts the whole quotients, which counts boundaries crossed
     * rather than time elapsed. With divisor D, a start at 10.9D and an end at 41.1D give 41 - 10
     * = 31, which is rejected even though only 30.2D elapsed, while a count of exactly 30 passes.
     */
    public boolean isTimeValid(){
        if(mDateSelected2.getTime() < mDateSelected1.getTime()){
            ToastUtils.show(R.string.time_valid);
            return false;
        }
        long dayDifferences = mDateSelected2.getTime()/ Constants.MSEC_A_DAY-mDateSelected1.getTime()/Constants.MSEC_A_DAY;
        if(dayDifferences > 30L){
            ToastUtils.show(R.string.time_out_range);
            return false;
        }
        return true;
    }
    /**
     * These are the query bounds: the date pickers set their day part and the time pickers set
     * their hour and minute.
     */
    private Date mDateSelected1;
    private Date mDateSelected2;
    private Param mParamSelected;
    private FooterViewBinding mFooterViewBinding;
    private Site mSiteSelected;
    private final SheetRecordPanelBinding mBinding;
    private List<RspRecordList.DataBean> mRecordList;
    private SheetRecordAdapter mRecordAdapter;
    private ProgressDialog mLoading;
}

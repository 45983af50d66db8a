/*
 * Drives a record chart panel in which the user picks a start and an end (each a date plus a
 * time), a site and a parameter, then requests the raw records in that range. The records are
 * plotted with x measured in whole minutes from the first record. Like the statistics panel, it
 * registers with EventBus in the constructor and needs onDestroy to unregister. Site and parameter
 * choices come back as events, and the query answer comes back through onBizResult with id 601.
 * getXInterval derives the start and end from the first and last record, and getLineData hands
 * that same interval to the x-axis formatter. The two date pickers share onDateSelected and are
 * told apart by their type code.
 */
package com.dorvotro.iotms.analyse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.chart.AnalyseRecordXAxisValueFormatter;
import com.dorvotro.iotms.chart.MyYAxisValueFormatter;
import com.dorvotro.iotms.chart.XInterval;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.AnalyseRecordPanelBinding;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnalyseRecordPanel implements DatePickerSelectedListener, BizCallback {
    /**
     * These are picker type codes. They are passed to openDatePiker and come back in
     * onDateSelected to say which end of the range was picked.
     */
    private final static int DATE1 = 1;
    private final static int DATE2 = 2;

    private final Activity mActivity;
    private Param mParamSelected;

    /**
     * These are the range ends. The date pickers replace only the day part, and the time pickers
     * replace only the hour and minute.
     */
    private Date mDateSelected1;
    private Date mDateSelected2;
    private AnalyseRecordPanelBinding mBinding;
    private Site mSiteSelected;

    private TextView mDateView1;
    private TextView mDateView2;
    private TextView mTimeView1;
    private TextView mTimeView2;
    private TextView mSiteView;
    private TextView mParamView;
    private View mContrastView;
    private ProgressDialog mLoading;

    public AnalyseRecordPanel(RspSiteList.DataBean site, Activity activity, AnalyseRecordPanelBinding binding) {
        mBinding = binding;
        mActivity = activity;
        mSiteSelected = Site.create(site);
        init();
        initView();
    }

    private void init() {
        EventBus.getDefault().register(this);

        mLoading = DialogUtils.createNetworkDialog(mActivity);
        if (mSiteSelected == null) {
            mSiteSelected = DataManager.get().getSelectedSite();
        }
    }

    /**
     * Each entry's x is the number of minutes between its record and the interval start, so uneven
     * gaps between records stay uneven on the axis. For example, a first record at 10:00:30 gives
     * a start of 10:00:00, and a record at 10:05:45 gives 345000 / 60000 = 5 after integer
     * division.
     */
    private LineData getLineData(String name, ArrayList<Point> points) {
        XInterval xInterval = getXInterval(points);
        ArrayList<Entry> yVals = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(points)) {
            for (int i = 0; i < points.size(); i++) {
                String time = points.get(i).mTime;
                // x position is the number of minutes since the start of the interval
                int stamp = (int) ((TimeUtils.getDateFromRFC(time).getTime() - xInterval.getStart()) / 60 / 1000);
                // The label uses the hour-minute form when the interval is within one day, and a
                // month-day with hour-minute form otherwise.
                yVals.add(new Entry(stamp, points.get(i).mValue, formatTime(time, xInterval.isOneDay())));
            }
        }

        LineDataSet set1 = new LineDataSet(yVals, name);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setLineWidth(0.75f);
        set1.setCircleRadius(1.5f);
        set1.setColor(Color.parseColor("#29a7ff"));
        set1.setCircleColorHole(Color.parseColor("#29a7ff"));
        set1.setCircleColor(Color.parseColor("#29a7ff"));//曲线圆点颜色
        set1.setHighLightColor(Color.parseColor("#505050"));//触摸放大时复制线颜色
        set1.setValueTextSize(0);  //字体大小
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        //赋值给x轴的数据
        mXAxisValueFormatter.setXInterval(xInterval);

        return new LineData(dataSets);
    }

    /**
     * The first point is taken as the start and the last point as the end, so the points must be
     * in time order. For a null or empty list, the XInterval is returned as newly constructed.
     */
    private XInterval getXInterval(ArrayList<Point> points) {
        long stamp = System.currentTimeMillis();
        XInterval xInterval = new XInterval();
        if (!AppUtils.isCollectionEmpty(points)) {
            String time0 = points.get(0).mTime;
            String timeLast = points.get(points.size() - 1).mTime;
            Date date0 = TimeUtils.getDateFromRFC(time0);
            Date dateLast = TimeUtils.getDateFromRFC(timeLast);
            // start is truncated to the whole minute
            xInterval.setInterval(date0.getTime() / 60 / 1000 * 60 * 1000, dateLast.getTime());

            long end = dateLast.getTime();
            for (long time = date0.getTime(); time <= end; time += 60 * 1000) {
            }
        }
        // Logs the elapsed milliseconds under the "analyse" tag.
        Log.i("analyse", "cost " + (System.currentTimeMillis() - stamp));
        return xInterval;
    }

    private int getXPosition(ArrayList<String> dates, String date) {
        Date dt = TimeUtils.getDateFromRFC(date);
        Date d0 = TimeUtils.getDateFromRFC(dates.get(0));
        return (int) ((dt.getTime() - d0.getTime()) / 60 / 1000);
    }

    /**
     * Any exception while parsing or formatting leaves the label as an empty string instead of
     * propagating.
     */
    private String formatTime(String newTime, boolean hhmm) {
        String formattedTime = "";
        try {
            Date date = TimeUtils.getDateFromRFC(newTime);
            formattedTime = hhmm ? TimeUtils.getHHmm(date) : TimeUtils.getMMddHHmm(date);
        } catch (Exception e) {
        }
        return formattedTime;
    }

    private void initView() {
        // The end is now. The start is today's year-month-day text parsed back, which drops the
        // current time of day.
        mDateSelected2 = new Date();
        mDateSelected1 = TimeUtils.getDateFromYYMMdd(TimeUtils.getYearMonthDay(mDateSelected2));

        mDateView1 = mBinding.sheetRecordHeader.date1;
        mDateView1.setText(TimeUtils.getYearMonthDay(mDateSelected1));
        mDateView1.setOnClickListener(v -> {
            // The picker is seeded with the shown date's "-" separated parts.
            String[] split = mDateView1.getText().toString().split("-");
            DateUtils.openDatePiker(DATE1, DateUtils.DATE_TYPE_DAY, mActivity, this, split);
        });
        mDateView2 = mBinding.sheetRecordHeader.date2;
        mDateView2.setText(TimeUtils.getYearMonthDay(mDateSelected2));
        mDateView2.setOnClickListener(v -> {
            String[] split = mDateView2.getText().toString().split("-");
            DateUtils.openDatePiker(DATE2, DateUtils.DATE_TYPE_DAY, mActivity, this, split);
        });

        mTimeView1 = mBinding.sheetRecordHeader.time1;
        mTimeView1.setText(TimeUtils.getHHmm(mDateSelected1));
        mTimeView1.setOnClickListener(v -> {
            // The dialog opens at the current clock time, not at the stored time. The chosen hour
            // and minute are applied to mDateSelected1, and its day is kept.
            Calendar mCalendar = Calendar.getInstance();
            new TimePickerDialog(mActivity,
                    (timePicker, hourOfDay, minute) -> {
                        mDateSelected1 = TimeUtils.setTimeForDate(mDateSelected1, hourOfDay, minute);
                        mTimeView1.setText(TimeUtils.getHHmm(mDateSelected1));
                    },
                    mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true)
                    .show();
        });
        mTimeView2 = mBinding.sheetRecordHeader.time2;
        mTimeView2.setText(TimeUtils.getHHmm(mDateSelected2));
        mTimeView2.setOnClickListener(v -> {
            // Works the same as the start time, but for mDateSelected2.
            Calendar mCalendar = Calendar.getInstance();
            new TimePickerDialog(mActivity,
                    (timePicker, hourOfDay, minute) -> {
                        mDateSelected2 = TimeUtils.setTimeForDate(mDateSelected2, hourOfDay, minute);
                        mTimeView2.setText(TimeUtils.getHHmm(mDateSelected2));
                    },
                    mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true)
                    .show();
        });

        mSiteView = mBinding.sheetRecordHeader.site;
        if (mSiteSelected != null) {
            mSiteView.setText(mSiteSelected.getName());
            // The default parameter comes from the DataManager's stored parameter for this site,
            // and it is null-checked before its name is shown.
            mParamSelected = Param.create(DataManager.get().getSiteParam(mSiteSelected.getId()));
        }
        mSiteView.setOnClickListener(v -> FragmentUtils.start(SiteSelectFragment.newInstance()));

        mParamView = mBinding.sheetRecordHeader.param;
        if (mParamSelected != null) {
            mParamView.setText(mParamSelected.getName());
        }
        mParamView.setOnClickListener(v -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            // The chosen parameter comes back as event 202 in onEvent(SearchSelectedEventMessage).
            FragmentUtils.start(ParamsSearchFragment.newInstance(mSiteSelected.getId()));
        });

        mContrastView = mBinding.sheetRecordHeader.query;
        // Both a site and a parameter are required. Each missing one shows its own toast, and
        // nothing is sent.
        mContrastView.setOnClickListener(v -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            if (mParamSelected == null) {
                ToastUtils.show(R.string.param_not_select);
                return;
            }
            // Both ends go out with date and time. The answer returns through onBizResult, and the
            // loading dialog shown next is closed in onGetRecordList.
            String from = TimeUtils.getYearMonthDayTime(mDateSelected1);
            String to = TimeUtils.getYearMonthDayTime(mDateSelected2);

            AppBizService.get().requestRecordList(mSiteSelected.getId(), mParamSelected.getAlias(), from, to, this);
            showLoading();
        });

        initChart();
    }

    /**
     * initChart installs this formatter, and getLineData gives it the interval on each refresh.
     */
    AnalyseRecordXAxisValueFormatter mXAxisValueFormatter = new AnalyseRecordXAxisValueFormatter();

    private void initChart() {
        AppUtils.initChart(mActivity, mBinding.dataAnalyzeLinechart, mXAxisValueFormatter);
    }

    @Override
    public void onDateSelected(int type, int level, String[] str) {
        if (DateUtils.outOFdateRange(level, str)) {
            com.template.apptemplate.component.utils.ToastUtils.show(mActivity, R.string.date_out_range);
        } else {
            String date = DateUtils.getValueOfCalender(str);
            Date dateOfCalender = DateUtils.getDateOfCalender(level, date);
            if (type == DATE1) {
                mDateSelected1 = TimeUtils.setDateForDate(dateOfCalender, mDateSelected1);
                mDateView1.setText(date);
            } else if (type == DATE2) {
                mDateSelected2 = TimeUtils.setDateForDate(dateOfCalender, mDateSelected2);
                mDateView2.setText(date);
            }
        }
    }

    @Subscribe
    public void onEvent(SearchSelectedEventMessage messageEvent) {
        switch (messageEvent.getEventId()) {
            case 202:
                mParamSelected = (Param) messageEvent.mData;
                mParamView.setText(mParamSelected.getName());
                break;
        }
    }

    @Subscribe
    public void onEvent(SiteSelectEvent messageEvent) {
        onGetSite(messageEvent.getData());
    }

    private void onGetSite(Site site) {
        // A null site is ignored. Another site drops the selected parameter, which was picked
        // from the last site's list.
        if (site != null) {
            if (mSiteSelected == null || mSiteSelected.getId() != site.getId()) {
                mParamSelected = null;
                mParamView.setText(null);
            }
            mSiteSelected = site;
            mSiteView.setText(site.getName());
        }
    }

    /**
     * The owner must call this when the panel goes away. It unregisters from the bus and closes
     * any open loading dialog.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissLoading();
    }

    @Override
    public void onBizResult(BizResult result) {
        switch (result.getId()) {
            case 601:
                onGetRecordList(result);
                break;
        }
    }

    private void onGetRecordList(BizResult result) {
        // The dialog closes before the success check, so it goes away on failure too.
        dismissLoading();
        if (result.getSucceed()) {
            RspRecordList recordListRsp = (RspRecordList) result.getData();
            refreshChart(recordListRsp.getData());
        } else {
            AppUtils.showNetworkErrorToast();
        }
    }

    private void refreshChart(List<RspRecordList.DataBean> dataList) {
        // An answer that arrives after a site change dropped the parameter is for the last site.
        if (mParamSelected == null) {
            return;
        }
        if (AppUtils.isCollectionEmpty(dataList)) {
            mBinding.dataAnalyzeLinechart.clear();
            ToastUtils.show(R.string.no_data);
            return;
        }

        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // This string is both the source of the x position and the source of the label, since
            // getLineData parses it as an RFC time.
            String reportedAt = dataList.get(i).getReported_at();
            points.add(new Point(reportedAt, dataList.get(i).getValue()));
        }

        LineData lineData = getLineData(mParamSelected.getName(), points);
        // The formatter gets true only for differing values that span less than 1, for example 0.1
        // to 0.9. A flat line or a range of 1 or more gets false.
        mBinding.dataAnalyzeLinechart.getAxisLeft().setValueFormatter(
                new MyYAxisValueFormatter(lineData.getYMax() != lineData.getYMin() && lineData.getYMax() - lineData.getYMin() < 1));
        // The reset comes first, so a zero floor from an earlier result does not stay.
        mBinding.dataAnalyzeLinechart.getAxisLeft().resetAxisMinimum();
        // For an unsigned parameter, the floor is 0 when the minimum is 0 or the maximum is below
        // 1. For example, 0.2 to 0.6 starts the axis at 0, while 3 to 8 leaves the floor to the
        // chart.
        if (!mParamSelected.isSigned() && (lineData.getYMin() == 0 || lineData.getYMax() < 1)) {
            mBinding.dataAnalyzeLinechart.getAxisLeft().setAxisMinimum(0);
        }

        mBinding.dataAnalyzeLinechart.setData(lineData);
        mBinding.dataAnalyzeLinechart.invalidate();
    }

    /**
     * The guard prevents a second show when the query is tapped again before the answer.
     */
    public void showLoading() {
        if (!mLoading.isShowing()) mLoading.show();
    }

    public void dismissLoading() {
        mLoading.dismiss();
    }
}

/*
 * Lets the user pick a site, a parameter, two dates and a granularity, then asks AppBizService for
 * a time comparison and draws the two answers as two lines on one chart. The constructor resolves
 * the site and wires every view listener through initView; later site and parameter picks arrive
 * through the @Subscribe handlers. The contrast button sends one request chosen by mDataType,
 * which must be set through setDataType first because a switch on a null String throws. Results
 * come back through onBizResult, are stored in mDataList1 and mDataList2, and redraw the chart
 * through refreshChart and getLineData.
 */
package com.dorvotro.iotms.contrast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.template.apptemplate.component.utils.ResourceUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.analyse.Point;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.chart.MyXAxisValueFormatter;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.ContrastTimeFragmentBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspRecordCompareTime;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspStatementCompareTime;
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.select.Param;
import com.dorvotro.iotms.select.ParamsSearchFragment;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.SiteSelectFragment;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.sheet.DateType;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DatePickerSelectedListener;
import com.dorvotro.iotms.utils.DateUtils;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContrastTimePanel implements DatePickerSelectedListener, BizCallback {


    /**
     * Values expected under "request_id" in a result's extras, telling which of the two per-day
     * list answers it is.
     */
    private static final int KEY_DAY_1 = 1;
    private static final int KEY_DAY_2 = 2;

    /**
     * Keys passed to the date picker and handed back as dateKey in onDateSelected, so the pick
     * lands in the right date field.
     */
    private static final int DATE1 = 1;
    private static final int DATE2 = 2;
    private final ContrastTimeFragmentBinding mBinding;
    private final Activity mActivity;

    /**
     * The same formatter instance goes to the chart in initView and gets fresh x labels in every
     * getLineData call.
     */
    MyXAxisValueFormatter mMyXAxisValueFormatter = new MyXAxisValueFormatter();

    private Date mDateSelected1;
    private Date mDateSelected2;


    private Site mSiteSelected;
    private Param mParamSelected;

    private String mDataType;
    private DateType mDateType;
    private ProgressDialog mLoading;

    /**
     * True while the answer for that day is still awaited; the per-day list handlers redraw only
     * once both are false.
     */
    private boolean mLoadingDate1;
    private boolean mLoadingDate2;
    private List<Point> mDataList1;
    private List<Point> mDataList2;

    public ContrastTimePanel(RspSiteList.DataBean site, Activity activity, ContrastTimeFragmentBinding binding) {
        this.mBinding = binding;
        this.mActivity = activity;
        this.mSiteSelected = Site.create(site);

        // init must run before initView, because initView reads mSiteSelected to fill the site
        // label and the default parameter.
        init();
        initView();
    }

    private void init() {
        if (mSiteSelected == null) {
            // When the passed site yields no Site, the panel falls back to the site held by
            // DataManager.
            mSiteSelected = DataManager.get().getSelectedSite();
        }
    }

    private void initView() {

        long now = System.currentTimeMillis();
        // Date 1 starts Constants.MSEC_A_DAY before date 2, which starts at the current time.
        mDateSelected1 = new Date(now - Constants.MSEC_A_DAY);
        mBinding.date1.setText(TimeUtils.getYearMonthDay(mDateSelected1));

        mDateSelected2 = new Date(now);
        mBinding.date2.setText(TimeUtils.getYearMonthDay(mDateSelected2));

        initDateType();

        mBinding.date1.setOnClickListener(v -> clickDate(mBinding.date1, DATE1));
        mBinding.date2.setOnClickListener(v -> clickDate(mBinding.date2, DATE2));

        if (mSiteSelected != null) {
            mBinding.site.setText(mSiteSelected.getName());
            // The default parameter is the one DataManager holds for this site, so a preselected
            // site can be compared without opening the parameter list.
            mParamSelected = Param.create(DataManager.get().getSiteParam(mSiteSelected.getId()));
        } else {
            mBinding.site.setText(R.string.site_hint);
        }

        // The pick comes back as a SiteSelectEvent with position 0, handled by onEvent.
        mBinding.site.setOnClickListener(v -> FragmentUtils.start(SiteSelectFragment.newInstance()));


        if (mParamSelected != null) {
            mBinding.param.setText(mParamSelected.getName());
        }
        mBinding.param.setOnClickListener(v -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
            } else {
                // Parameter rates are shown only for the data type that the contrast switch sends
                // as a statement request.
                boolean showParamRate = "\u7edf\u8ba1\u6570\u636e".equals(mDataType);
                FragmentUtils.start(ParamsSearchFragment.newInstance(showParamRate, mSiteSelected.getId()));
            }
        });

        mBinding.contrast.setOnClickListener(v -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            if (mParamSelected == null) {
                ToastUtils.show(R.string.param_not_select);
                return;
            }

            // Both flags are set, but only the per-day list handlers clear them; the compare
            // handlers close the dialog directly.
            mLoadingDate1 = true;
            mLoadingDate2 = true;

            String startTime1 = TimeUtils.getYearMonthDay(mDateSelected1) + " 00:00:00";
            // One request covers everything from the start of date 1 to the end of date 2, and the
            // answer carries both series.
            String endTime1 = TimeUtils.getYearMonthDay(mDateSelected2) + " 23:59:59";

            switch (mDataType) {
                case "\u7edf\u8ba1\u6570\u636e":
                    AppBizService.get().requestStatementCompareTime(mSiteSelected.getId(), mParamSelected.getAlias(), mDateType.getValue(), startTime1, endTime1, this);
                    break;
                case "\u91c7\u96c6\u6570\u636e":
                    AppBizService.get().requestRecordCompareTime(mSiteSelected.getId(), mParamSelected.getAlias(), mDateType.getValue(), startTime1, endTime1, this);
                    break;
                // Any other data type sends no request.
                default:
                    break;
            }

            showDialog();
        });

        mLoading = DialogUtils.createNetworkDialog(mActivity);

        AppUtils.initChart(mActivity, mBinding.dataAnalyzeLinechart, mMyXAxisValueFormatter);
    }

    private void clickDate(TextView dateTextView, int key) {
        // The current label, split on "-", seeds the picker so it opens on the shown date.
        String date1 = dateTextView.getText().toString();
        String[] split = date1.split("-");
        // picker mode: 1 = day, 2 = month, 3 = year
        int type = DateUtils.DATE_TYPE_DAY;
        switch (mDateType) {
            case YEAR:
                type = DateUtils.DATE_TYPE_YEAR;
                break;
            case MONTH:
                type = DateUtils.DATE_TYPE_MONTH;
                break;
            default:
                break;
        }
        // key comes back as dateKey in onDateSelected.
        DateUtils.openDatePiker(key, type, mActivity, this, split);
    }


    private void initDateType() {
        mBinding.dateButtonYear.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDateType = DateType.YEAR;
                renderDate();
            }
        });
        mBinding.dateButtonMonth.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDateType = DateType.MONTH;
                renderDate();
            }
        });
        mBinding.dateButtonDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDateType = DateType.DAY;
                renderDate();
            }
        });

        // Checking the day button fires its listener, which sets mDateType to DAY and renders both
        // labels. This must happen before any date click, because clickDate switches on mDateType.
        mBinding.dateGroup.check(mBinding.dateButtonDay.getId());

    }

    private void renderDate() {
        // Reformats both labels to the chosen granularity without changing the stored dates.
        String date1 = null;
        String date2 = null;
        switch (mDateType) {
            case YEAR:
                date1 = TimeUtils.getYear(mDateSelected1);
                date2 = TimeUtils.getYear(mDateSelected2);
                break;
            case MONTH:
                date1 = TimeUtils.getYearMonth(mDateSelected1);
                date2 = TimeUtils.getYearMonth(mDateSelected2);
                break;
            case DAY:
                date1 = TimeUtils.getYearMonthDay(mDateSelected1);
                date2 = TimeUtils.getYearMonthDay(mDateSelected2);
                break;
            default:
                break;
        }

        mBinding.date1.setText(date1);
        mBinding.date2.setText(date2);
    }

    private void showDialog() {
        // Guards against a second show when the dialog is already up.
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void requestRecord(Date date, int key) {
        // The window is one whole day of the given date, from 00:00:00 to 23:59:59. key comes back
        // as "request_id" in the result extras.
        String startTime = TimeUtils.getYearMonthDay(date) + " 00:00:00";
        String endTime = TimeUtils.getYearMonthDay(date) + " 23:59:59";
        AppBizService.get().requestRecordList(key, mSiteSelected.getId(), mParamSelected.getAlias(), startTime, endTime, this);
    }

    private void requestStatistic(Date date, int key) {
        // Only a start time is sent; the span comes from mDateType.
        String timeStart = TimeUtils.getYearMonthDay(date) + " 00:00:00";
        AppBizService.get().requestStatementList(key, mSiteSelected.getId(), mDateType.getValue(), mParamSelected.getAlias(), timeStart, this);
    }


    @Override
    public void onDateSelected(int dateKey, int type, String[] selectedRes) {
        // An out-of-range pick is rejected with a toast and changes neither the stored date nor
        // the label.
        boolean result = DateUtils.outOFdateRange(type, selectedRes);
        if (result) {
            com.template.apptemplate.component.utils.ToastUtils.show(mActivity, R.string.date_out_range);
            return;
        }

        if (selectedRes != null) {
            String time = DateUtils.getValueOfCalender(selectedRes);
            Date date = DateUtils.getDateOfCalender(type, time);
            if (dateKey == DATE1) {
                // The label is set to the picker's string rather than through renderDate.
                mDateSelected1 = TimeUtils.setDateForDate(date, mDateSelected1);
                mBinding.date1.setText(time);
            } else if (dateKey == DATE2) {
                mDateSelected2 = TimeUtils.setDateForDate(date, mDateSelected2);
                mBinding.date2.setText(time);
            }
        }
    }

    private LineData getLineData(List<Point> data1, List<Point> data2) {
        ArrayList<String> values1 = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        // Each point's index is its x value and its time string goes with the entry as its data.
        // Both lines therefore share x positions by index, not by time.
        for (int i = 0; i < data1.size(); i++) {
            String key = data1.get(i).mTime;
            values1.add(key);
            yVals1.add(new Entry(i, data1.get(i).mValue, key));
        }

        ArrayList<String> values2 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (int i = 0; i < data2.size(); i++) {
            String key = data2.get(i).mTime;
            values2.add(key);
            yVals2.add(new Entry(i, data2.get(i).mValue, key));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        // A line is added only when its list has points, so one empty answer still draws the other
        // line.
        if (!AppUtils.isCollectionEmpty(values1)) {
            LineDataSet set1 = new LineDataSet(yVals1, mBinding.date1.getText().toString());
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setLineWidth(0.75f);
            set1.setCircleSize(1.5f);
            set1.setColor(Color.parseColor("#29a7ff"));
            set1.setCircleColorHole(Color.parseColor("#29a7ff"));
            set1.setCircleColor(Color.parseColor("#29a7ff"));
            set1.setHighLightColor(Color.parseColor("#505050"));
            // A text size of 0 keeps point values from being drawn on the line.
            set1.setValueTextSize(0f);
            dataSets.add(set1);
        }

        if (!AppUtils.isCollectionEmpty(values2)) {
            LineDataSet set2 = new LineDataSet(yVals2, mBinding.date2.getText().toString());
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setLineWidth(0.75f);
            set2.setCircleSize(1.5f);
            set2.setColor(ResourceUtils.getColor(R.color.red));
            set2.setCircleColorHole(ResourceUtils.getColor(R.color.red));
            set2.setCircleColor(ResourceUtils.getColor(R.color.red));
            set2.setHighLightColor(Color.parseColor("#505050"));
            set2.setValueTextSize(0f);
            dataSets.add(set2);
        }


        // The formatter gets the longer label list, so every index of the longer line has a label.
        // For example, with 24 and 20 points it gets the 24 labels. On a tie it gets the second
        // list.
        mMyXAxisValueFormatter.setData(values1.size() > values2.size() ? values1 : values2);
        return new LineData(dataSets);
    }


    @Subscribe
    public void onEvent(SiteSelectEvent event) {
        // Picks for ContrastSitePanel's SITE_1 and SITE_2 slots are not this panel's.
        if (event.getPosition() == 0) {
            onGetSite(event.getData());
        }
    }

    @Subscribe
    public void onEvent(SearchSelectedEventMessage eventMessage) {
        int eventId = eventMessage.getEventId();
        // Only event id 202 carries a Param in mData; other ids are ignored.
        if (eventId == 202) {
            mParamSelected = (Param) eventMessage.mData;
            mBinding.param.setText(mParamSelected.getName());
        }
    }

    /**
     * A null site keeps the current selection. Another site drops the selected parameter, which
     * was picked from the last site's list.
     */
    private void onGetSite(Site site) {
        if (site != null) {
            if (mSiteSelected == null || mSiteSelected.getId() != site.getId()) {
                mParamSelected = null;
                mBinding.param.setText(null);
            }
            mSiteSelected = site;
            mBinding.site.setText(site.getName());
        }
    }

    @Override
    public void onBizResult(BizResult bean) {
        int id = bean.getId();
        // Ids 601 and 701 are the per-day list answers and 603 and 702 the compare answers. Any
        // other id is ignored.
        switch (id) {
            case 601:
                onGetRecordList(bean);
                break;
            case 701:
                onGetStatementList(bean);
                break;
            case 702:
                onGetStatementCompareTime(bean);
                break;
            case 603:
                onGetRecordCompareTime(bean);
                break;
            default:
                break;
        }
    }

    private void onGetRecordCompareTime(BizResult bean) {
        // The dialog closes on success and failure alike. A failure leaves the last lists and the
        // chart as they were.
        dismissLoading();
        if (!bean.getSucceed()) {
            ToastUtils.show(R.string.network_error);
        } else {
            RspRecordCompareTime data = (RspRecordCompareTime) bean.getData();
            // Both series come from one answer, so no flags are needed here.
            mDataList1 = Point.convert(data.getData().getDay1());
            mDataList2 = Point.convert(data.getData().getDay2());
            refreshChart(mDataList1, mDataList2);
        }
    }

    private void onGetStatementCompareTime(BizResult bean) {
        dismissLoading();
        if (!bean.getSucceed()) {
            ToastUtils.show(R.string.network_error);
        } else {
            RspStatementCompareTime data = (RspStatementCompareTime) bean.getData();
            mDataList1 = Point.convert(data.getData().getDay1());
            mDataList2 = Point.convert(data.getData().getDay2());
            refreshChart(mDataList1, mDataList2);
        }
    }


    private void onGetStatementList(BizResult bean) {
        // A failure still falls through, so its day's flag is cleared and the chart redraws with
        // whatever that list last held.
        if (!bean.getSucceed()) {
            AppUtils.showNetworkErrorToast();
        }

        Bundle extras = bean.getExtras();
        // Without extras the answer cannot be matched to a day, so nothing changes and the dialog
        // stays open.
        if (extras != null) {
            switch (extras.getInt("request_id")) {
                case KEY_DAY_1:
                    mLoadingDate1 = false;
                    if (bean.getSucceed()) {
                        RspStatementList data = (RspStatementList) bean.getData();
                        mDataList1 = Point.convert(data.getData());
                    }
                    break;

                case KEY_DAY_2:
                    mLoadingDate2 = false;
                    if (bean.getSucceed()) {
                        RspStatementList data = (RspStatementList) bean.getData();
                        mDataList2 = Point.convert(data.getData());
                    }
                    break;

                default:
                    break;
            }

            // Redraws once, after the later of the two answers.
            if (!mLoadingDate1 && !mLoadingDate2) {
                dismissLoading();
                refreshChart(mDataList1, mDataList2);
            }
        }
    }

    private void onGetRecordList(BizResult bean) {

        // Same flow as onGetStatementList, for record lists.
        if (!bean.getSucceed()) {
            AppUtils.showNetworkErrorToast();
        }

        Bundle extras = bean.getExtras();
        if (extras != null) {
            switch (extras.getInt("request_id")) {
                case KEY_DAY_1:
                    mLoadingDate1 = false;
                    if (bean.getSucceed()) {
                        RspRecordList data = (RspRecordList) bean.getData();
                        mDataList1 = Point.convert(data.getData());
                    }
                    break;
                case KEY_DAY_2:
                    mLoadingDate2 = false;
                    if (bean.getSucceed()) {
                        RspRecordList data = (RspRecordList) bean.getData();
                        mDataList2 = Point.convert(data.getData());
                    }
                    break;
                default:
                    break;
            }

            // The chart redraws only after both day answers have been handled.
            if (!mLoadingDate1 && !mLoadingDate2) {
                dismissLoading();
                refreshChart(mDataList1, mDataList2);
            }
        }
    }

    private void refreshChart(List<Point> values1, List<Point> values2) {
        // An answer that arrives after a site change dropped the parameter is for the last site.
        if (mParamSelected == null) {
            return;
        }
        // notify when there is no data at all
        if (AppUtils.isCollectionEmpty(values1) && AppUtils.isCollectionEmpty(values2)) {
            ToastUtils.show(R.string.no_data);
        }

        LineData data = getLineData(values1, values2);

        // The minimum is reset first so that a zero floor from the last draw does not persist.
        mBinding.dataAnalyzeLinechart.getAxisLeft().resetAxisMinimum();
        // Unsigned parameters start at zero when the data touches zero or stays below 1. For
        // example, values from 0.2 to 0.8 give a maximum under 1, so the axis starts at 0.
        if (!mParamSelected.isSigned() && (data.getYMin() == 0 || data.getYMax() < 1)) {
            mBinding.dataAnalyzeLinechart.getAxisLeft().setAxisMinimum(0f);
        }

        // With no data sets at all, the chart is cleared instead of given empty data.
        if (data.getDataSetCount() == 0) {
            mBinding.dataAnalyzeLinechart.clear();
        } else {
            mBinding.dataAnalyzeLinechart.setData(data);
        }
        mBinding.dataAnalyzeLinechart.invalidate();
        // Set after invalidate, so it applies from the next draw.
        mBinding.dataAnalyzeLinechart.setMaxVisibleValueCount(24);
    }

    public void dismissLoading() {
        mLoading.dismiss();
    }

    public void setDataType(String type) {
        this.mDataType = type;
        // The granularity row is shown only for the statement type and hidden for the record type.
        // mDateType keeps its last value either way and is still sent with compare requests.
        switch (mDataType) {
            case "\u7edf\u8ba1\u6570\u636e":
                mBinding.dateTypeLayout.setVisibility(View.VISIBLE);
                break;
            case "\u91c7\u96c6\u6570\u636e":
                mBinding.dateTypeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}

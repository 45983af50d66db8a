/*
 * Drives a screen that compares one parameter between two sites and draws both series as lines on
 * one chart. Sites and the parameter arrive as EventBus events from picker fragments. Dates arrive
 * through onDateSelected and time dialogs, and each choice updates both a field and its text view.
 * A query click sends one comparison request chosen by mDataType. onBizResult routes each answer
 * by result id to a handler that converts it to Point lists and calls refreshChart, which builds
 * the chart data with getLineData. The onEvent methods fire only while the panel is registered on
 * an EventBus, and setDataType is expected to run before any click that reads mDataType.
 */
package com.dorvotro.iotms.contrast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dorvotro.iotms.chart.MyXAxisValueFormatter;
import com.dorvotro.iotms.databinding.ContrastSiteFragmentBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspRecordCompareSite;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspStatementCompareSite;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ContrastSitePanel implements DatePickerSelectedListener, BizCallback {
    private static final int REQUEST_DATAANALYZE_SITE_SELECT = 3;
    /**
     * Slot numbers handed to SiteSelectFragment.newInstance; they come back as the event position,
     * which onGetSite uses to pick the slot to fill.
     */
    public static final int SITE_1 = 1;
    public static final int SITE_2 = 2;
    private final ContrastSiteFragmentBinding mBinding;
    /**
     * Starts as the site given to the constructor and is replaced by onGetSite.
     */
    private Site mSiteSelected1;

    private Site mSiteSelected2;
    /**
     * Set by a SearchSelectedEventMessage with id 202 and cleared whenever either site changes;
     * while null, refreshChart draws nothing.
     */
    private Param mParamSelected;
    //  用户选择的日期
    private Date mDateSelected;
    /**
     * Start and end date-times for the first data type. The date pickers replace their date part
     * through TimeUtils.setDateForDate, and the time dialogs replace their hour and minute.
     */
    private Date mDateSelected1;
    private Date mDateSelected2;
    //  用户选择的日期类型，默认是天
    private DateType mDateType;

    /**
     * Per-site pending flags. The list handlers clear one flag per answer and redraw only once
     * both are false.
     */
    private boolean mLoadingSite1;
    private boolean mLoadingSite2;
    private ProgressDialog mLoading;

    /**
     * Request codes passed to DateUtils.openDatePiker and returned as requestCode to
     * onDateSelected, which uses them to choose the field to update.
     */
    private static final int DATE = 0;
    private static final int DATE1 = 1;
    private static final int DATE2 = 2;
    /**
     * Kept between answers so the per-site handlers can draw once both halves are in. If one half
     * fails, that half keeps its previous list.
     */
    private List<Point> mDataList1;
    private List<Point> mDataList2;
    private String mDataType;
    private final Activity mActivity;
    /**
     * Rejects the query unless both sites and a parameter are set. It marks both sites pending,
     * sends one comparison request and shows the loading dialog. If mDataType matches neither
     * string, no request goes out but the dialog is still shown.
     */
    View.OnClickListener mQueryOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mSiteSelected1 == null || mSiteSelected2 == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            if (mParamSelected == null) {
                ToastUtils.show(R.string.param_not_select);
                return;
            }
            mLoadingSite1 = true;
            mLoadingSite2 = true;
            switch (mDataType) {
                // The first data-type string sends the separate start and end date-times. The
                // second sends the date-type value and the single mDateSelected. Both use
                // getYearMonthDayTime formatting.
                case "\u91c7\u96c6\u6570\u636e":
                    AppBizService.get().requestCompareSite(mSiteSelected1.getId(), mSiteSelected2.getId(), mParamSelected.getAlias(),
                            TimeUtils.getYearMonthDayTime(mDateSelected1), TimeUtils.getYearMonthDayTime(mDateSelected2), ContrastSitePanel.this);
                    break;
                case "\u7edf\u8ba1\u6570\u636e":
                    AppBizService.get().requestStatementCompareSite(mSiteSelected1.getId(), mSiteSelected2.getId(), mParamSelected.getAlias(),
                            mDateType.getValue(), TimeUtils.getYearMonthDayTime(mDateSelected), ContrastSitePanel.this);
                    break;
            }

            showLoading();
        }
    };
    MyXAxisValueFormatter mMyXAxisValueFormatter = new MyXAxisValueFormatter();


    /**
     * mSiteSelected1 is set before initView, so the first site label is filled at once.
     */
    public ContrastSitePanel(RspSiteList.DataBean site, Activity activity, ContrastSiteFragmentBinding binding) {
        mBinding = binding;
        mActivity = activity;
        mSiteSelected1 = Site.create(site);
        init();
        initView();
    }

    private void initView() {
        // Today goes through TimeUtils's day formatter and back through its parser, so
        // mDateSelected keeps only what that day format holds.
        mDateSelected = TimeUtils.getDateFromYYMMdd(TimeUtils.getYearMonthDay(new Date()));
        mBinding.date.setText(TimeUtils.getYearMonthDay(mDateSelected));
        mBinding.date.setOnClickListener(v -> {
            clickDate(mBinding.date, DATE);
        });

        // By default the end is now and the start is the same day passed through the day formatter
        // and parser.
        mDateSelected2 = new Date();
        mDateSelected1 = TimeUtils.getDateFromYYMMdd(TimeUtils.getYearMonthDay(mDateSelected2));

        mBinding.date1.setText(TimeUtils.getYearMonthDay(mDateSelected1));
        mBinding.date2.setText(TimeUtils.getYearMonthDay(mDateSelected2));
        mBinding.date1.setOnClickListener(v -> {
            // The shown text split on "-" becomes the picker's initial value, so the picker opens
            // on the date currently displayed.
            String[] value = mBinding.date1.getText().toString().split("-");
            DateUtils.openDatePiker(DATE1, DateUtils.DATE_TYPE_DAY, mActivity, this, value);
        });
        mBinding.date2.setOnClickListener(v -> {
            String[] value = mBinding.date2.getText().toString().split("-");
            DateUtils.openDatePiker(DATE2, DateUtils.DATE_TYPE_DAY, mActivity, this, value);
        });
        mBinding.time1.setText(TimeUtils.getHHmm(mDateSelected1));
        mBinding.time1.setOnClickListener(v -> {
            // The dialog opens at the current clock time, not at the stored time. Its callback
            // changes only the hour and minute of mDateSelected1.
            Calendar cal = Calendar.getInstance();

            TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                    (view, hourOfDay, minute) -> {
                        mDateSelected1 = TimeUtils.setTimeForDate(mDateSelected1, hourOfDay, minute);
                        mBinding.time1.setText(TimeUtils.getHHmm(mDateSelected1));
                    }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);

            timePickerDialog.show();

        });
        mBinding.time2.setText(TimeUtils.getHHmm(mDateSelected2));
        mBinding.time2.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                    (view, hourOfDay, minute) -> {
                        mDateSelected2 = TimeUtils.setTimeForDate(mDateSelected2, hourOfDay, minute);
                        mBinding.time2.setText(TimeUtils.getHHmm(mDateSelected2));
                    }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
            timePickerDialog.show();

        });
        if (mSiteSelected1 != null) {
            mBinding.site1.setText(mSiteSelected1.getName());
        }
        // Each picker carries its slot number. The choice comes back through
        // onEvent(SiteSelectEvent).
        mBinding.site1.setOnClickListener(v -> {
            FragmentUtils.start(SiteSelectFragment.newInstance(SITE_1));
        });
        mBinding.site2.setOnClickListener(v -> {
            FragmentUtils.start(SiteSelectFragment.newInstance(SITE_2));
        });
        mBinding.param.setOnClickListener(v -> {
            // The parameter list depends on both sites, so both must be chosen first. The boolean
            // passed on is whether mDataType equals the second data-type string.
            if (mSiteSelected1 == null || mSiteSelected2 == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            FragmentUtils.start(ParamsSearchFragment.newInstance("\u7edf\u8ba1\u6570\u636e".equals(mDataType), mSiteSelected1.getId(), mSiteSelected2.getId()));
        });

        // Both buttons run the same query listener.
        mBinding.contrast.setOnClickListener(mQueryOnClickListener);
        mBinding.query.setOnClickListener(mQueryOnClickListener);
        // Checking the day button inside initDateType fires its listener, which sets mDateType to
        // DAY and calls renderDate. This has to happen after mDateSelected is set and before any
        // clickDate call that switches on mDateType.
        initDateType();
        mLoading = DialogUtils.createNetworkDialog(mActivity);
        // The shared formatter is bound to the chart here. getLineData later swaps its labels on
        // every redraw.
        AppUtils.initChart(mActivity, mBinding.dataAnalyzeLinechart, mMyXAxisValueFormatter);

    }

    private void init() {
    }

    /**
     * Maps mDateType to the picker granularity. YEAR and MONTH get their own types, and DAY keeps
     * the day default.
     */
    private void clickDate(TextView view, int id) {
        String[] value = view.getText().toString().split("-");
        int dateType = DateUtils.DATE_TYPE_DAY;
        switch (mDateType) {
            case YEAR:
                dateType = DateUtils.DATE_TYPE_YEAR;
                break;
            case MONTH:
                dateType = DateUtils.DATE_TYPE_MONTH;
                break;
        }
        DateUtils.openDatePiker(id, dateType, mActivity, this, value);
    }


    /**
     * Each listener acts only when checked is true, so unchecking the previous button in the group
     * does not overwrite mDateType.
     */
    private void initDateType() {
        // 日期类型选择
        mBinding.dateButtonYear.setOnCheckedChangeListener((v, c) -> {
            if (c) {
                mDateType = DateType.YEAR;
                renderDate();
            }
        });
        mBinding.dateButtonMonth.setOnCheckedChangeListener((v, c) -> {
            if (c) {
                mDateType = DateType.MONTH;
                renderDate();
            }
        });
        mBinding.dateButtonDay.setOnCheckedChangeListener((v, c) -> {
            if (c) {
                mDateType = DateType.DAY;
                renderDate();
            }
        });
        mBinding.dateGroup.check(mBinding.dateButtonDay.getId());
    }

    /**
     * 根据日期类型，设置选择时间文本框的显示
     */
    private void renderDate() {
        String date = null;
        // Only the displayed text changes; mDateSelected itself keeps its full value whatever
        // granularity is chosen.
        switch (mDateType) {
            case YEAR:
                date = TimeUtils.getYear(mDateSelected);
                break;
            case MONTH:
                date = TimeUtils.getYearMonth(mDateSelected);
                break;
            case DAY:
                date = TimeUtils.getYearMonthDay(mDateSelected);
                break;
        }
        mBinding.date.setText(date);
    }

    /**
     * Asks for raw records over the whole day of mDateSelected. onGetRecordList expects 1 or 2
     * under "request_id" in the result extras to choose which list to fill.
     */
    private void requestRecord(@NonNull Site site, int requestId) {
        String start = TimeUtils.getYearMonthDay(mDateSelected) + " 00:00:00";
        String end = TimeUtils.getYearMonthDay(mDateSelected) + " 23:59:59";
        AppBizService.get().requestRecordList(requestId, site.getId(), mParamSelected.getAlias(), start, end, this);
    }

    /**
     * Asks for statistics starting at midnight of mDateSelected, at the current granularity.
     * requestId plays the same role as in requestRecord.
     */
    private void requestStatistic(Site site, int requestId) {
        String date = TimeUtils.getYearMonthDay(mDateSelected) + " " + "00:00:00";
        AppBizService.get().requestStatementList(requestId, site.getId(), mDateType.getValue(), mParamSelected.getAlias(), date, this);

    }


    @Override
    public void onDateSelected(int requestCode, int t, String[] data) {
        // Dates outside the allowed range are rejected with a toast before anything is stored. A
        // null data array is ignored silently.
        if (DateUtils.outOFdateRange(t, data)) {
            com.template.apptemplate.component.utils.ToastUtils.show(mActivity, R.string.date_out_range);
            return;
        }
        if (data != null) {
            // The same calendar string is parsed into the stored Date and shown as the label, so
            // field and text agree.
            String valueOfCalender = DateUtils.getValueOfCalender(data);
            Date date = DateUtils.getDateOfCalender(t, valueOfCalender);

            switch (requestCode) {
                case DATE:
                    // The DATE slot takes the picked date whole. DATE1 and DATE2 pass it to
                    // setDateForDate with the value they already hold.
                    mDateSelected = date;
                    mBinding.date.setText(valueOfCalender);
                    break;
                case DATE1:
                    mDateSelected1 = TimeUtils.setDateForDate(date, mDateSelected1);
                    mBinding.date1.setText(valueOfCalender);
                    break;
                case DATE2:
                    mDateSelected2 = TimeUtils.setDateForDate(date, mDateSelected2);
                    mBinding.date2.setText(valueOfCalender);
                    break;
            }
        }
    }


    /**
     * @param list1 第一个站点折线图的数据
     * @param list2 第二个站点折线图的数据
     * @return 折线图数据
     */
    private LineData getLineData(List<Point> list1, List<Point> list2) {

        //  折现图Y轴的数据源，list类型  设置多条线：需要为LineDataSet的list设置多个值
        List<ILineDataSet> dataSets = new ArrayList<>();
        // The x value is the list index, not the time, so the two lines line up by position. For
        // example, 3 and 5 points give x values 0 to 2 and 0 to 4. Each point's time string is
        // attached as the entry's data.
        List<Entry> list1Data = new ArrayList<>();
        List<String> timeList1 = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            String time = list1.get(i).mTime;
            timeList1.add(time);
            list1Data.add(new Entry(i, list1.get(i).mValue, time));
        }

        List<Entry> list2Data = new ArrayList<>();
        List<String> timeList2 = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            String time = list2.get(i).mTime;
            timeList2.add(time);
            list2Data.add(new Entry(i, list2.get(i).mValue, time));
        }
        // An empty list adds no data set, so the result has zero, one or two lines.
        if (!AppUtils.isCollectionEmpty(timeList1)) {
            LineDataSet dataSet1 = new LineDataSet(list1Data, mSiteSelected1.getName());
            //  使用左轴
            dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet1.setLineWidth(0.75f); // 线宽
            dataSet1.setCircleSize(1.5f); // 显示的圆形大小
            dataSet1.setColor(Color.parseColor("#29a7ff"));// 显示颜色
            dataSet1.setCircleColorHole(Color.parseColor("#29a7ff"));
            dataSet1.setCircleColor(Color.parseColor("#29a7ff"));
            dataSet1.setHighLightColor(Color.parseColor("#505050"));// 点击后的高亮线的颜色
            //  不显示值文字
            dataSet1.setValueTextSize(0f);
            dataSets.add(dataSet1);
        }

        if (!AppUtils.isCollectionEmpty(timeList2)) {
            LineDataSet dataSet2 = new LineDataSet(list2Data, mSiteSelected2.getName());

            dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet2.setLineWidth(0.75f); // 线宽
            dataSet2.setCircleSize(1.5f); // 显示的圆形大小
            dataSet2.setColor(ResourceUtils.getColor(R.color.red));// 折线颜色
            dataSet2.setCircleColorHole(ResourceUtils.getColor(R.color.red));
            dataSet2.setCircleColor(ResourceUtils.getColor(R.color.red));// 圆点颜色
            dataSet2.setHighLightColor(Color.parseColor("#505050"));// 点击后的高亮线的颜色
            //  不显示值文字
            dataSet2.setValueTextSize(0f);
            dataSets.add(dataSet2);
        }

        // The x labels come from the longer list, and list2 wins a tie. With 24 and 12 points,
        // list1's times label all 24 positions, and list2's 12 points sit under list1's first 12
        // times.
        mMyXAxisValueFormatter.setData(timeList1.size() > timeList2.size() ? timeList1 : timeList2);
        return new LineData(dataSets);

    }

    /**
     * A null site, or a position other than SITE_1 or SITE_2, changes nothing, as onGetSite shows.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(SiteSelectEvent event) {
        onGetSite(event.getData(), event.getPosition());
    }

    private void onGetSite(Site site, int position) {
        // A null site leaves both slots unchanged. Positions other than SITE_1 and SITE_2 are
        // ignored. Another site in either slot drops the selected parameter, which was picked from
        // the last pair's list.
        if (site != null) {
            switch (position) {
                case SITE_1:
                    if (mSiteSelected1 == null || mSiteSelected1.getId() != site.getId()) {
                        mParamSelected = null;
                        mBinding.param.setText(null);
                    }
                    mSiteSelected1 = site;
                    mBinding.site1.setText(site.getName());
                    break;
                case SITE_2:
                    if (mSiteSelected2 == null || mSiteSelected2.getId() != site.getId()) {
                        mParamSelected = null;
                        mBinding.param.setText(null);
                    }
                    mSiteSelected2 = site;
                    mBinding.site2.setText(site.getName());
                    break;
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(SearchSelectedEventMessage eventMessage) {
        // Only id 202 is handled. Its payload is cast to Param and its name shown, and every other
        // id is ignored.
        if (eventMessage.getEventId() == 202) {
            mParamSelected = (Param) eventMessage.mData;
            mBinding.param.setText(mParamSelected.getName());
        }
    }


    private void showLoading() {
        // Because of the isShowing check, repeated queries do not show the dialog again.
        if (mLoading.isShowing() == false) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onBizResult(BizResult result) {
        // Ids 601 and 701 go to the per-site list handlers, which wait for two answers. Ids 602
        // and 703 go to the comparison handlers, where one answer holds both sites. Any other id
        // is ignored.
        switch (result.getId()) {
            case 601:
                onGetRecordList(result);
                break;
            case 602:
                onGetCompareSite(result);
                break;
            case 701:
                onGetStatementList(result);
                break;
            case 703:
                onGetStatementCompareSite(result);
                break;

        }
    }

    /**
     * The dialog is dismissed before the success check, so a failed request still closes it. On
     * success the one response fills both lists.
     */
    private void onGetStatementCompareSite(BizResult result) {
        dismissLoading();

        if (result.getSucceed() == false) {
            AppUtils.showNetworkErrorToast();
            return;
        }
        RspStatementCompareSite rsp = (RspStatementCompareSite) result.getData();
        mDataList1 = Point.convert(rsp.getData().getSite1());
        mDataList2 = Point.convert(rsp.getData().getSite2());
        refreshChart(mDataList1, mDataList2);
    }

    private void onGetCompareSite(BizResult result) {
        dismissLoading();
        if (result.getSucceed() == false) {
            AppUtils.showNetworkErrorToast();
            return;
        }
        RspRecordCompareSite rsp = (RspRecordCompareSite) result.getData();
        mDataList1 = Point.convert(rsp.getData().getSite1());
        mDataList2 = Point.convert(rsp.getData().getSite2());
        refreshChart(mDataList1, mDataList2);
    }

    private void onGetStatementList(BizResult result) {
        // A failure shows a toast but does not return. Processing goes on so the request's pending
        // flag is cleared and the other half can still trigger the redraw.
        if (result.getSucceed() == false) {
            AppUtils.showNetworkErrorToast();
        }
        Bundle bundle = result.getExtras();

        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing. That matches neither case, so no
            // flag is cleared.
            int requestId = bundle.getInt("request_id");
            switch (requestId) {
                case 1:
                    mLoadingSite1 = false;
                    if (result.getSucceed()) {
                        RspStatementList rsp = (RspStatementList) result.getData();
                        mDataList1 = Point.convert(rsp.getData());
                    }
                    break;
                case 2:
                    mLoadingSite2 = false;
                    if (result.getSucceed()) {
                        RspStatementList rsp = (RspStatementList) result.getData();
                        mDataList2 = Point.convert(rsp.getData());
                    }
                    break;
            }
            // Example: the answer for 1 clears flag 1 while flag 2 is still true, so nothing is
            // drawn. The answer for 2 then clears flag 2, and the dialog closes and the chart is
            // drawn.
            if (mLoadingSite1 == false && mLoadingSite2 == false) {
                dismissLoading();
                refreshChart(mDataList1, mDataList2);
            }
        }
    }

    private void onGetRecordList(BizResult result) {
        Bundle bundle = result.getExtras();
        // Same flow as onGetStatementList: a failure toasts and still clears the pending flag for
        // its request id.
        if (result.getSucceed() == false) {
            AppUtils.showNetworkErrorToast();
        }
        if (bundle != null) {
            int requestId = bundle.getInt("request_id");
            switch (requestId) {
                case 1:
                    mLoadingSite1 = false;
                    if (result.getSucceed()) {
                        RspRecordList rsp = (RspRecordList) result.getData();
                        mDataList1 = Point.convert(rsp.getData());
                    }
                    break;
                case 2:
                    mLoadingSite2 = false;
                    if (result.getSucceed()) {
                        RspRecordList rsp = (RspRecordList) result.getData();
                        mDataList2 = Point.convert(rsp.getData());
                    }
                    break;
            }
            if (mLoadingSite1 == false && mLoadingSite2 == false) {
                dismissLoading();
                refreshChart(mDataList1, mDataList2);
            }
        }
    }

    private void refreshChart(List<Point> dataList1, List<Point> dataList2) {
        // An answer that arrives after a site change dropped the parameter is for the last site.
        if (mParamSelected == null) {
            return;
        }
        // When both lists are empty, a no-data toast is shown and the method goes on. getLineData
        // then returns no data sets, and the chart is cleared below.
        if (AppUtils.isCollectionEmpty(dataList1) && AppUtils.isCollectionEmpty(dataList2)) {
            ToastUtils.show(R.string.no_data);
        }
        LineData data = getLineData(dataList1, dataList2);
        // The minimum is reset on each redraw so a 0 floor set for an earlier parameter does not
        // carry over.
        mBinding.dataAnalyzeLinechart.getAxisLeft().resetAxisMinimum();
        // For an unsigned parameter the axis starts at 0 when the lowest value is 0 or every value
        // is below 1. Values from 0.2 to 0.8 give a max of 0.8, so the axis starts at 0. Values
        // from 5 to 9 keep the automatic range.
        if (mParamSelected.isSigned() == false) {
            if (data.getYMin() == 0 || data.getYMax() < 1) {
                mBinding.dataAnalyzeLinechart.getAxisLeft().setAxisMinimum(0);
            }
        }
        // With no data sets the chart is cleared instead of being given empty data.
        if (data.getDataSetCount() == 0) {
            mBinding.dataAnalyzeLinechart.clear();
        } else {
            mBinding.dataAnalyzeLinechart.setData(data);
        }
        mBinding.dataAnalyzeLinechart.invalidate();
        mBinding.dataAnalyzeLinechart.setMaxVisibleValueCount(24);
    }

    /**
     * Switches between the two modes by their strings. The first shows the start and end time
     * layout, the second shows the date-type layout, and any other value leaves visibility as it
     * was. The query and parameter clicks read the stored value later.
     */
    public void setDataType(String dataType) {
        mDataType = dataType;
        switch (mDataType) {
            case "\u91c7\u96c6\u6570\u636e":
                mBinding.dateTypeLayout.setVisibility(View.GONE);
                mBinding.recordTimeLayout.setVisibility(View.VISIBLE);
                break;
            case "\u7edf\u8ba1\u6570\u636e":
                mBinding.dateTypeLayout.setVisibility(View.VISIBLE);
                mBinding.recordTimeLayout.setVisibility(View.GONE);
                break;
        }
    }
}

/*
 * Drives a statistics chart panel in which the user picks a period type (year, month or day), a
 * date, a site and a parameter, then requests statement data and plots it as one line. Site and
 * parameter choices arrive as EventBus events from the selection fragments the panel starts, so
 * the constructor registers the panel with the bus and onDestroy must be called to unregister it.
 * The query button sends a request with this panel as the callback. onBizResult routes the answer
 * to onGetStatementList, which closes the loading dialog and passes the rows to refreshChart.
 * getLineData fills both the chart entries and the shared x-axis formatter's labels, so the two
 * stay in step.
 */
package com.dorvotro.iotms.analyse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.chart.MyXAxisValueFormatter;
import com.dorvotro.iotms.chart.MyYAxisValueFormatter;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.AnalysePanelBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspSiteList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnalysePanel implements DatePickerSelectedListener, BizCallback {
    private final Activity mActivity;
    private Param mParamSelected;

    /**
     * Starts at DAY, matching the day button that initView checks.
     */
    private DateType mDateType = DateType.DAY;
    /**
     * renderDate shows this date at the current granularity, and the query builds its start time
     * from its year-month-day.
     */
    private Date mDateSelected;
    private AnalysePanelBinding mBinding;
    private Site mSiteSelected;

    private TextView mDateView;
    private TextView mSiteView;
    private TextView mParamView;
    private View mContrastView;
    private ProgressDialog mLoading;

    /**
     * If Site.create gives null, init falls back to the DataManager's selected site. init must run
     * before initView, which reads mSiteSelected to show the site and load its default parameter.
     */
    public AnalysePanel(RspSiteList.DataBean site, Activity activity, AnalysePanelBinding binding) {
        mBinding = binding;
        mActivity = activity;
        mSiteSelected = Site.create(site);
        init();
        initView();
    }

    private void init() {
        // This pairs with the unregister in onDestroy. Without it the @Subscribe methods never
        // receive site or parameter choices.
        EventBus.getDefault().register(this);

        mLoading = DialogUtils.createNetworkDialog(mActivity);
        if (mSiteSelected == null) {
            mSiteSelected = DataManager.get().getSelectedSite();
        }
    }

    /**
     * Each point's x is its list index and its label is its time string. For example, points with
     * times A and B become entries x=0 and x=1. The same times go to mMyXAxisValueFormatter, so
     * axis index i shows point i's time. A null or empty list gives an empty data set and no
     * labels.
     */
    private LineData getLineData(String name, ArrayList<Point> points) {
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(points)) {
            for (int i = 0; i < points.size(); i++) {
                labelList.add(points.get(i).mTime);
                yVals.add(new Entry(i, points.get(i).mValue, points.get(i).mTime));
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
        mMyXAxisValueFormatter.setData(labelList);

        return new LineData(dataSets);
    }

    private void initView() {
        mDateSelected = new Date();
        mDateView = mBinding.statisticHeader.date;
        mDateView.setText(TimeUtils.getYearMonthDay(mDateSelected));
        mBinding.statisticHeader.dateButtonYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mDateType = DateType.YEAR;
                    renderDate();
                }
            }
        });
        mBinding.statisticHeader.dateButtonMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mDateType = DateType.MONTH;
                    renderDate();
                }
            }
        });
        mBinding.statisticHeader.dateButtonDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mDateType = DateType.DAY;
                    renderDate();
                }
            }
        });
        // Checking the day button fires its listener, which sets DAY and renders the date as
        // year-month-day.
        mBinding.statisticHeader.dateGroup.check(mBinding.statisticHeader.dateButtonDay.getId());

        // The shown text is split on "-" to seed the picker, giving one part for a year, two for a
        // month and three for a day. This panel passes 0 as the picker type, and onDateSelected
        // does not read the type.
        mDateView.setOnClickListener(v -> {
            String[] split = mBinding.statisticHeader.date.getText().toString().split("-");
            switch (mDateType) {
                case YEAR:
                    DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_YEAR, mActivity, this, split);
                    break;
                case MONTH:
                    DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_MONTH, mActivity, this, split);
                    break;
                case DAY:
                    DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_DAY, mActivity, this, split);
                    break;
            }
        });
        mSiteView = mBinding.statisticHeader.site;
        if (mSiteSelected != null) {
            mSiteView.setText(mSiteSelected.getName());
            // The default parameter comes from the DataManager's stored parameter for this site.
            // mParamSelected is checked for null before its name is shown.
            mParamSelected = Param.create(DataManager.get().getSiteParam(mSiteSelected.getId()));
        }
        mSiteView.setOnClickListener(v -> FragmentUtils.start(SiteSelectFragment.newInstance()));

        mParamView = mBinding.statisticHeader.param;
        if (mParamSelected != null) {
            mParamView.setText(mParamSelected.getName());
        }
        // The chosen parameter comes back through onEvent(SearchSelectedEventMessage), not as a
        // return value.
        mParamView.setOnClickListener(v -> {
            if (mSiteSelected == null) {
                ToastUtils.show(R.string.site_not_select);
                return;
            }
            FragmentUtils.start(ParamsSearchFragment.newInstance(true, mSiteSelected.getId()));
        });

        mContrastView = mBinding.statisticHeader.request;
        // A query needs both a site and a parameter. Each missing one shows its own toast, and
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

            // The start is the selected day's date text followed by 00:00:00. The period type goes
            // with it as a separate request argument.
            String from = TimeUtils.getYearMonthDay(mDateSelected) + " 00:00:00";
            String to = TimeUtils.getYearMonthDay(mDateSelected) + " 23:59:59";

            // The answer returns through onBizResult. The loading dialog opened next is closed in
            // onGetStatementList.
            AppBizService.get().requestStatementList(mSiteSelected.getId(), mDateType.getValue(), mParamSelected.getAlias(), from, this);
            showLoading();
        });

        initChart();
    }

    /**
     * initChart installs this formatter on the chart, and getLineData replaces its labels on each
     * refresh.
     */
    MyXAxisValueFormatter mMyXAxisValueFormatter = new MyXAxisValueFormatter();

    private void initChart() {
        AppUtils.initChart(mActivity, mBinding.dataAnalyzeLinechart, mMyXAxisValueFormatter);
    }

    /**
     * Only the displayed text changes. mDateSelected keeps its full value, so switching YEAR back
     * to DAY shows the same day again.
     */
    private void renderDate() {
        String date = null;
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
        mBinding.statisticHeader.date.setText(date);
    }

    @Override
    public void onDateSelected(int type, int level, String[] str) {
        if (DateUtils.outOFdateRange(level, str)) {
            com.template.apptemplate.component.utils.ToastUtils.show(mActivity, R.string.date_out_range);
        } else {
            if (str != null) {
                String date = DateUtils.getValueOfCalender(str);
                mDateSelected = DateUtils.getDateOfCalender(level, date);
                mBinding.statisticHeader.date.setText(date);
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
     * The owner must call this when the panel goes away. It stops bus events from reaching the
     * panel and closes any open loading dialog.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissLoading();
    }

    @Override
    public void onBizResult(BizResult result) {
        switch (result.getId()) {
            case 701:
                onGetStatementList(result);
                break;
        }
    }

    private void onGetStatementList(BizResult result) {
        // The dialog closes first, so it goes away on failure as well as on success.
        dismissLoading();
        if (result.getSucceed()) {
            RspStatementList statementListRsp = (RspStatementList) result.getData();
            refreshChart(statementListRsp.getData());
        } else {
            AppUtils.showNetworkErrorToast();
        }
    }

    private void refreshChart(List<RspStatementList.DataBean> dataList) {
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
            // Each row's period is formatted according to its own type, and the resulting text
            // becomes that point's x-axis label.
            String formatTime = DateUtils.formatTime(dataList.get(i).getType(), dataList.get(i).getStatement_period());
            points.add(new Point(formatTime, dataList.get(i).getValue()));
        }

        LineData lineData = getLineData(mParamSelected.getName(), points);
        // The formatter gets true only when the values differ and span less than 1. For example,
        // min 0.2 and max 0.8 give true, while min=max=5 or min 0 and max 3 give false.
        mBinding.dataAnalyzeLinechart.getAxisLeft().setValueFormatter(
                new MyYAxisValueFormatter(lineData.getYMax() != lineData.getYMin() && lineData.getYMax() - lineData.getYMin() < 1));
        // The reset comes first, so a zero floor set for an earlier result does not carry over.
        mBinding.dataAnalyzeLinechart.getAxisLeft().resetAxisMinimum();
        // For an unsigned parameter, the floor is pinned at 0 when the smallest value is 0 or the
        // largest is below 1. For example, values 0.3 to 0.7 start the axis at 0, while values 5
        // to 9 leave the floor to the chart.
        if (!mParamSelected.isSigned() && (lineData.getYMin() == 0 || lineData.getYMax() < 1)) {
            mBinding.dataAnalyzeLinechart.getAxisLeft().setAxisMinimum(0);
        }

        mBinding.dataAnalyzeLinechart.setData(lineData);
        mBinding.dataAnalyzeLinechart.invalidate();

        // Sets the chart's limit of 10 for drawing value labels.
        mBinding.dataAnalyzeLinechart.setMaxVisibleValueCount(10);
    }

    /**
     * The guard stops a second show, for example when the query is tapped again before the answer
     * arrives.
     */
    public void showLoading() {
        if (!mLoading.isShowing()) mLoading.show();
    }

    public void dismissLoading() {
        mLoading.dismiss();
    }
}

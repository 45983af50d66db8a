/*
 * Exercises the analysis screen end to end. A site and a parameter are picked through their picker
 * fragments, and dates are set in the statistics header or the record range header. The line
 * charts are then checked against the entry counts and values the server's data gives. The tests
 * also cover leaving EventBus when the screen closes, clearing the parameter when another site is
 * picked, and keeping the site passed to newInstance across recreation.
 */
package com.dorvotro.iotms.analyse;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.SheetHeaderBinding;
import com.dorvotro.iotms.databinding.SheetRecordHeaderBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.ParamsSearchFragment;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.SiteSelectFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AnalyseTest extends AppTest {

    @Test
    public void drawsTheServersStatementsAndRecordsForThePickedSiteAndParameter() throws Exception {
        login();
        launch();
        AnalyseFragment fragment = open(AnalyseFragment.newInstance());
        View root = fragment.getView();
        pick(SiteSelectFragment.newInstance(), "西溪污水处理站");
        pick(ParamsSearchFragment.newInstance(true, 1), "处理水量");

        SheetHeaderBinding header = DataBindingUtil.getBinding(root.findViewById(R.id.statistic_header));
        // Both panels hold a chart with the same id, so each chart is looked up inside its own
        // panel view.
        LineChart chart = root.findViewById(R.id.analyse_panel).findViewById(R.id.data_analyze_linechart);
        // The month argument is 1-based here: 6 means June, matching the 2026-06-02 in the comment
        // below.
        pickDate(header.date, 2026, 6, 2);
        header.request.performClick();
        waitFor(() -> chart.getData() != null);
        // Volume on 2026-06-02 by hour: records at 0, 4, 8 ... 20 o'clock, nothing between.
        LineDataSet hours = (LineDataSet) chart.getData().getDataSetByIndex(0);
        // A day statement has one point per hour, 24 in all; an hour without a record is 0, like
        // index 1, while indexes 0 and 12 carry recorded volumes.
        assertEquals(24, hours.getEntryCount());
        assertEquals(480, hours.getEntryForIndex(0).getY(), 0);
        assertEquals(0, hours.getEntryForIndex(1).getY(), 0);
        assertEquals(1128, hours.getEntryForIndex(12).getY(), 0);

        // Switching to year granularity cuts the date text to the year and gives 12 monthly
        // points; May, at index 4, is empty and June, at index 5, has data.
        header.dateButtonYear.performClick();
        assertEquals("2026", header.date.getText().toString());
        header.request.performClick();
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 12);
        assertEquals(0, chart.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0);
        assertTrue(chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() > 0);

        // The toolbar's right title makes the record panel visible.
        root.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.analyse_record_panel).getVisibility());
        SheetRecordHeaderBinding range = DataBindingUtil.getBinding(root.findViewById(R.id.sheet_record_header));
        LineChart records = root.findViewById(R.id.analyse_record_panel).findViewById(R.id.data_analyze_linechart);
        pickDate(range.date1, 2026, 6, 1);
        pickDate(range.date2, 2026, 6, 2);
        // Only the end time is set; the start keeps 00:00, which the range in the comment below
        // relies on.
        pickTime(range.time2, 12, 0);
        range.query.performClick();
        waitFor(() -> records.getData() != null);
        // From 06-01 00:00 to 06-02 12:00: ten records, placed by minutes from the first.
        LineDataSet set = (LineDataSet) records.getData().getDataSetByIndex(0);
        assertEquals(10, set.getEntryCount());
        assertEquals(508, set.getEntryForIndex(0).getY(), 0);
        // X is minutes from the first record, so the second record at 240 lies four hours after
        // the first.
        assertEquals(240, set.getEntryForIndex(1).getX(), 0);
        assertEquals(1128, set.getEntryForIndex(9).getY(), 0);

        // Closing the screen takes both panels off EventBus.
        fragment.pop();
        idle();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(SiteSelectEvent.class));
    }

    @Test
    public void anotherSitePickedDropsTheParameterOfTheLast() throws Exception {
        login();
        launch();
        View root = open(AnalyseFragment.newInstance()).getView();
        pick(SiteSelectFragment.newInstance(), "西溪污水处理站");
        pick(ParamsSearchFragment.newInstance(true, 1), "pH");
        SheetHeaderBinding header = DataBindingUtil.getBinding(root.findViewById(R.id.statistic_header));
        SheetRecordHeaderBinding range = DataBindingUtil.getBinding(root.findViewById(R.id.sheet_record_header));
        assertEquals("pH", range.param.getText().toString());

        // The new site has no pH: both panels ask for a parameter of its own.
        pick(SiteSelectFragment.newInstance(), "良渚一体化设备站");
        // Both parameter texts are emptied, and an empty parameter makes each query button refuse
        // with the same toast.
        assertEquals("", header.param.getText().toString());
        assertEquals("", range.param.getText().toString());
        header.request.performClick();
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        // reset clears the latest toast, so the next assertion can only pass on a toast from the
        // record panel's button.
        ShadowToast.reset();
        range.query.performClick();
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedScreenKeepsTheSiteItWasOpenedFor() throws Exception {
        login();
        launch();
        // Uses the first site the server lists; the assertion below expects it to be 西溪污水处理站.
        RspSiteList.DataBean site = new Gson().fromJson(serverGet("/v1.0/site/list").getAsJsonArray("data").get(0), RspSiteList.DataBean.class);
        open((AnalyseFragment) AnalyseFragment.newInstance(site));
        recreate();
        View root = top().getView();
        SheetHeaderBinding header = DataBindingUtil.getBinding(root.findViewById(R.id.statistic_header));
        assertEquals("西溪污水处理站", header.site.getText().toString());
    }
}

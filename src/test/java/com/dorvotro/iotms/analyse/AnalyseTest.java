package com.dorvotro.iotms.analyse;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.SheetHeaderBinding;
import com.dorvotro.iotms.databinding.SheetRecordHeaderBinding;
import com.dorvotro.iotms.select.ParamsSearchFragment;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.SiteSelectFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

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
        LineChart chart = root.findViewById(R.id.analyse_panel).findViewById(R.id.data_analyze_linechart);
        pickDate(header.date, 2026, 6, 2);
        header.request.performClick();
        waitFor(() -> chart.getData() != null);
        // Volume on 2026-06-02 by hour: records at 0, 4, 8 ... 20 o'clock, nothing between.
        LineDataSet hours = (LineDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(24, hours.getEntryCount());
        assertEquals(480, hours.getEntryForIndex(0).getY(), 0);
        assertEquals(0, hours.getEntryForIndex(1).getY(), 0);
        assertEquals(1128, hours.getEntryForIndex(12).getY(), 0);

        header.dateButtonYear.performClick();
        assertEquals("2026", header.date.getText().toString());
        header.request.performClick();
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 12);
        assertEquals(0, chart.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0);
        assertTrue(chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() > 0);

        root.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.analyse_record_panel).getVisibility());
        SheetRecordHeaderBinding range = DataBindingUtil.getBinding(root.findViewById(R.id.sheet_record_header));
        LineChart records = root.findViewById(R.id.analyse_record_panel).findViewById(R.id.data_analyze_linechart);
        pickDate(range.date1, 2026, 6, 1);
        pickDate(range.date2, 2026, 6, 2);
        pickTime(range.time2, 12, 0);
        range.query.performClick();
        waitFor(() -> records.getData() != null);
        // From 06-01 00:00 to 06-02 12:00: ten records, placed by minutes from the first.
        LineDataSet set = (LineDataSet) records.getData().getDataSetByIndex(0);
        assertEquals(10, set.getEntryCount());
        assertEquals(508, set.getEntryForIndex(0).getY(), 0);
        assertEquals(240, set.getEntryForIndex(1).getX(), 0);
        assertEquals(1128, set.getEntryForIndex(9).getY(), 0);

        // Closing the screen takes both panels off EventBus.
        fragment.pop();
        idle();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(SiteSelectEvent.class));
    }
}

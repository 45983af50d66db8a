/*
 * Drives the statement and record sheets in Robolectric. The first test reads one day's hourly
 * statement and checks its rows and its footer, then switches to an averaged parameter. The second
 * test reads raw records over a range and hits the thirty-day limit. The third checks that
 * choosing another site clears a parameter that site lacks. Each test logs in, launches the app
 * and opens SheetFragment. It then picks a site and a parameter through the select fragments
 * before setting dates and pressing the query button.
 */
package com.dorvotro.iotms.sheet;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.SheetFooterBinding;
import com.dorvotro.iotms.databinding.SheetHeaderBinding;
import com.dorvotro.iotms.databinding.SheetRecordHeaderBinding;
import com.dorvotro.iotms.select.ParamsSearchFragment;
import com.dorvotro.iotms.select.SiteSelectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class SheetTest extends AppTest {
    /**
     * Captured when JUnit builds the instance for each test, before chinaTime runs, so restoreTime
     * puts back whatever zone the JVM had.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The platform's times are +0800; the tables show them in the phone's zone. */
    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        // Without this the Shanghai zone would stay in force for every later test in the same JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void listsStatementsWithTheirTotalOrAverage() throws Exception {
        login();
        launch();
        // SheetFragment opens on the statement view; the other two tests reach the record view
        // through the toolbar's right title.
        View root = open(SheetFragment.newInstance()).getView();
        pick(SiteSelectFragment.newInstance(), "西溪污水处理站");
        pick(ParamsSearchFragment.newInstance(true, 1), "处理水量");
        SheetHeaderBinding header = DataBindingUtil.getBinding(root.findViewById(R.id.statistic_header));
        ListView list = root.findViewById(R.id.statistic_panel).findViewById(R.id.list_view);
        // Months are 1-based here: 6 is June, as the "06-01" row times in the record test show.
        pickDate(header.date, 2026, 6, 2);
        header.request.performClick();
        // getCount includes footer views, so more than one entry means rows have arrived.
        waitFor(() -> list.getCount() > 1);

        // One row per hour of 2 June, with the footer left out of the count.
        assertEquals(24, list.getCount() - list.getFooterViewsCount());
        // Rows start at 00时, so position 8 is the 08 o'clock hour.
        assertRow(list, 8, "08时", "960.0");
        // Volume is summed: the day's 4620 and, from the first record on, 4800 + 4620.
        SheetFooterBinding footer = DataBindingUtil.getBinding(list.getAdapter().getView(list.getCount() - 1, null, list));
        assertEquals("4620", footer.intervalValue.getText().toString());
        assertEquals("9420", footer.totalValue.getText().toString());
        // The average stays hidden for a summed parameter; the flow case below shows the reverse.
        assertEquals(View.GONE, footer.averageLayout.getVisibility());

        pick(ParamsSearchFragment.newInstance(true, 1), "瞬时流量");
        // Only the parameter changes, so the same site and day are queried again.
        header.request.performClick();
        // Flow is instant: only the average of the day's six records shows.
        waitFor(() -> "192.5".equals(footer.averageValue.getText().toString()));
        // The row count need not change between the two queries, so the wait above watches the
        // footer's average text instead.
        assertEquals(View.GONE, footer.intervalLayout.getVisibility());
        assertEquals(View.GONE, footer.totalLayout.getVisibility());
    }

    @Test
    public void listsRecordsOverAtMostThirtyDays() throws Exception {
        login();
        launch();
        View root = open(SheetFragment.newInstance()).getView();
        // Switches the screen to the record view, whose header holds two dates and two times.
        root.findViewById(R.id.toolbar_right_title).performClick();
        pick(SiteSelectFragment.newInstance(), "西溪污水处理站");
        pick(ParamsSearchFragment.newInstance(1), "处理水量");
        SheetRecordHeaderBinding range = DataBindingUtil.getBinding(root.findViewById(R.id.sheet_record_header));
        ListView list = root.findViewById(R.id.statistic_record_panel).findViewById(R.id.list_view);

        pickDate(range.date1, 2026, 6, 1);
        pickDate(range.date2, 2026, 7, 15);
        range.query.performClick();
        // 1 June to 15 July spans more than thirty days, so the query is refused with this toast.
        assertEquals("查询时间不能超过30天", ShadowToast.getTextOfLatestToast());

        pickDate(range.date2, 2026, 6, 2);
        pickTime(range.time2, 12, 0);
        range.query.performClick();
        waitFor(() -> list.getCount() > 1);
        // Records come six a day, every four hours. 1 June gives six (00:00 to 20:00) and 2 June
        // up to 12:00 gives four, with the end time included: ten in all.
        assertEquals(10, list.getCount() - list.getFooterViewsCount());
        assertRow(list, 0, "06-01 00:00", "508.0");
        assertRow(list, 9, "06-02 12:00", "1128.0");
    }

    @Test
    public void anotherSitePickedDropsTheParameterOfTheLast() throws Exception {
        login();
        launch();
        View root = open(SheetFragment.newInstance()).getView();
        root.findViewById(R.id.toolbar_right_title).performClick();
        pick(SiteSelectFragment.newInstance(), "西溪污水处理站");
        pick(ParamsSearchFragment.newInstance(1), "pH");
        SheetRecordHeaderBinding range = DataBindingUtil.getBinding(root.findViewById(R.id.sheet_record_header));
        // pH is set while the first site is chosen; the lines below show that it does not survive
        // a change of site.
        assertEquals("pH", range.param.getText().toString());

        // The new site has no pH: the query asks for a parameter of its own.
        pick(SiteSelectFragment.newInstance(), "良渚一体化设备站");
        assertEquals("", range.param.getText().toString());
        range.query.performClick();
        // With no parameter set, the query stops at a toast asking for one.
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the row through the adapter instead of reading a laid-out child, so rows the ListView
     * has not laid out can still be checked.
     */
    private static void assertRow(ListView list, int position, String time, String value) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(time, text(row, R.id.time));
        assertEquals(value, text(row, R.id.value));
    }
}

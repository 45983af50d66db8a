/*
 * Tests the comparison screen's two panels: one compares two sites, the other two dates of one
 * site, and each has a records mode and a statements mode chosen in a dialog. Sites and parameters
 * are picked by posting the EventBus events the pickers post, and dates through pickDate.
 * assertDraws compares every chart line with the series serverGet returns for the same query.
 */
package com.dorvotro.iotms.contrast;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.ContrastFragmentBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspSiteParamList;
import com.dorvotro.iotms.select.Param;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.model.Site;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each comparison draws the two series the server computed for the sites, parameter and dates picked. */
public class ContrastTest extends AppTest {

    /**
     * Logs in, launches and opens the screen, then returns the binding found from its type view,
     * through which both panels are reached.
     */
    private ContrastFragmentBinding start() throws Exception {
        login();
        launch();
        ContrastFragment screen = open(ContrastFragment.newInstance());
        return DataBindingUtil.findBinding(screen.getView().findViewById(R.id.type));
    }

    /** Posts what the site picker posts for the slot it was opened for. */
    private void pickSite(long id, int position) throws Exception {
        // Posts one event per listed site with that id; if no site has the id, nothing is posted.
        for (JsonElement site : serverGet("/v1.0/site/list").getAsJsonArray("data")) {
            if (site.getAsJsonObject().get("id").getAsLong() == id) {
                EventBus.getDefault().post(new SiteSelectEvent(Site.create(new Gson().fromJson(site, RspSiteList.DataBean.class)), position));
            }
        }
        idle();
    }

    /** Posts what the parameter picker posts. */
    private void pickParam(String alias) throws Exception {
        // Parameters are looked up by alias in site 1's list, whichever site was picked.
        for (JsonElement param : serverGet("/v1.0/site/parameter/list", "site_id", "1").getAsJsonArray("data")) {
            if (param.getAsJsonObject().get("alias").getAsString().equals(alias)) {
                EventBus.getDefault().post(new SearchSelectedEventMessage(202, new Param(new Gson().fromJson(param, RspSiteParamList.DataBean.class))));
            }
        }
        idle();
    }

    private static void chooseType(ContrastFragmentBinding screen, int which) {
        screen.type.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    /** Clicks the button and waits for the chart to take the server's answer: one line per series. */
    private static void assertDraws(View button, LineChart chart, JsonArray... series) throws Exception {
        // The old LineData is kept, so the wait ends only when the chart holds a new data object,
        // not merely any data.
        LineData before = chart.getData();
        button.performClick();
        waitFor(() -> chart.getData() != before);
        assertEquals(series.length, chart.getData().getDataSetCount());
        for (int i = 0; i < series.length; i++) {
            ILineDataSet line = chart.getData().getDataSetByIndex(i);
            // An empty server series would make the count check pass trivially, so each series
            // must have at least one point.
            assertTrue(series[i].size() > 0);
            assertEquals(series[i].size(), line.getEntryCount());
            for (int j = 0; j < series[i].size(); j++) {
                // Each Y must equal the server's value within 0.001.
                assertEquals(series[i].get(j).getAsJsonObject().get("value").getAsFloat(), line.getEntryForIndex(j).getY(), 0.001f);
            }
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void siteComparisons() throws Exception {
        ContrastFragmentBinding screen = start();
        // The toolbar's right title is clicked before the picks; SITE_1 and SITE_2 name the slot
        // of the site panel each pick fills.
        screen.toolbarLayout.toolbarRightTitle.performClick();
        pickSite(1, ContrastSitePanel.SITE_1);
        pickSite(2, ContrastSitePanel.SITE_2);
        pickParam("flow");
        assertEquals("龙井泵站", text(screen.contrastSite.site2));
        // The site panel's picks leave the time panel's site alone (B8).
        assertEquals("请选择站点", text(screen.contrastTime.site));

        // Records between two date-times.
        pickDate(screen.contrastSite.date1, 2026, 7, 10);
        pickDate(screen.contrastSite.date2, 2026, 7, 11);
        // The expected query joins the picked dates with the time texts the panel shows, plus
        // ":00" seconds.
        JsonObject records = serverGet("/v1.0/site/record/compare/site", "site1_id", "1", "site2_id", "2", "alias", "flow",
                "start_time", "2026-07-10 " + text(screen.contrastSite.time1) + ":00",
                "end_time", "2026-07-11 " + text(screen.contrastSite.time2) + ":00").getAsJsonObject("data");
        assertDraws(screen.contrastSite.query, screen.contrastSite.dataAnalyzeLinechart,
                records.getAsJsonArray("site1"), records.getAsJsonArray("site2"));

        // Statements of one day.
        chooseType(screen, 1);
        pickDate(screen.contrastSite.date, 2026, 7, 10);
        JsonObject statements = serverGet("/v1.0/site/statement/compare/site", "site1_id", "1", "site2_id", "2",
                "alias", "flow", "type", "1", "start_time", "2026-07-10 00:00:00").getAsJsonObject("data");
        assertDraws(screen.contrastSite.contrast, screen.contrastSite.dataAnalyzeLinechart,
                statements.getAsJsonArray("site1"), statements.getAsJsonArray("site2"));
    }

    @Test
    public void timeComparisons() throws Exception {
        ContrastFragmentBinding screen = start();
        // Position 0 fills the time panel's site, as its site text then shows.
        pickSite(1, 0);
        pickParam("cod");
        assertEquals("西溪污水处理站", text(screen.contrastTime.site));

        // Records of two days.
        pickDate(screen.contrastTime.date1, 2026, 7, 10);
        pickDate(screen.contrastTime.date2, 2026, 7, 20);
        // Records of two days span from 00:00:00 of the first to 23:59:59 of the second.
        JsonObject records = serverGet("/v1.0/site/record/compare/time", "site_id", "1", "alias", "cod", "type", "1",
                "start_time", "2026-07-10 00:00:00", "end_time", "2026-07-20 23:59:59").getAsJsonObject("data");
        assertDraws(screen.contrastTime.contrast, screen.contrastTime.dataAnalyzeLinechart,
                records.getAsJsonArray("day1"), records.getAsJsonArray("day2"));

        // Statements of two months.
        chooseType(screen, 1);
        // In month mode only year and month are picked; the expected query carries type 2 and runs
        // from 06-01 00:00:00 to 07-01 23:59:59.
        screen.contrastTime.dateButtonMonth.performClick();
        pickDate(screen.contrastTime.date1, 2026, 6);
        pickDate(screen.contrastTime.date2, 2026, 7);
        JsonObject statements = serverGet("/v1.0/site/statement/compare/time", "site_id", "1", "alias", "cod", "type", "2",
                "start_time", "2026-06-01 00:00:00", "end_time", "2026-07-01 23:59:59").getAsJsonObject("data");
        assertDraws(screen.contrastTime.contrast, screen.contrastTime.dataAnalyzeLinechart,
                statements.getAsJsonArray("day1"), statements.getAsJsonArray("day2"));
    }
}

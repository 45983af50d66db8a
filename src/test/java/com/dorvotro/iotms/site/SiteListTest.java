/*
 * Robolectric tests of the site list screens. They cover alarmed sites narrowed by province, city,
 * area and name, paging by offset, a site's detail page, and the picker's "all of an area" row.
 * The test object registers on the default EventBus, so its two subscribers catch the start and
 * pick events that the fragments post. openList logs in, launches the app, registers, remembers
 * the fragment beneath and waits for the first answer. pickArea opens an area popup, collects its
 * titles, picks one and waits for the list to change.
 */
package com.dorvotro.iotms.site;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.dorvotro.iotms.AppTest;
import com.google.gson.Gson;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.AlertFragment;
import com.dorvotro.iotms.main.StartFragmentEvent;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SiteSelectAllFragment;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.template.apptemplate.service.BizResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The site list as Home opens it by status, its area and name filters, paging and a site's detail. */
public class SiteListTest extends AppTest {
    /**
     * Last start event posted; tests open its target fragment or check its type.
     */
    private StartFragmentEvent started;
    /**
     * Last site handed back by a picker.
     */
    private SiteSelectEvent picked;
    /**
     * The fragment on top before the list opens; allOfAnAreaPicked checks that the picker returns
     * to it.
     */
    private SupportFragment below;

    /** Stands in for the main tabs, which start what FragmentUtils.start posts. */
    @Subscribe
    public void onEvent(StartFragmentEvent event) {
        started = event;
    }

    @Subscribe
    public void onEvent(SiteSelectEvent event) {
        picked = event;
    }

    /**
     * The ListView carries footer views, so its adapter is a HeaderViewListAdapter wrapping the
     * SiteListAdapter. Counts taken from the inner adapter leave those views out.
     */
    private static SiteListAdapter adapter(SiteListFragment list) {
        ListView view = list.getView().findViewById(R.id.swipe_target);
        return (SiteListAdapter) ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
    }

    /**
     * count is the number of sites the first answer must hold before the fragment is handed back.
     */
    private <T extends SiteListFragment> T openList(T fragment, int count) throws Exception {
        login();
        launch();
        // Registered before the list opens, so any event it posts while loading reaches the
        // subscribers.
        EventBus.getDefault().register(this);
        below = top();
        T list = open(fragment);
        waitFor(() -> adapter(list).getCount() == count);
        return list;
    }

    /** Opens the area popup (once its list has arrived), returns its titles and picks one. */
    private List<String> pickArea(View view, int id, int index) throws Exception {
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        // The click is retried until a new popup becomes the latest. Comparing with the popup from
        // before keeps the previous pick's popup from passing.
        waitFor(() -> view.findViewById(id).performClick() && ShadowPopupMenu.getLatestPopupMenu() != before);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            titles.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        // Each pick asks for the area's sites; the next pick waits for that answer, which can come late.
        ListView rows = view.findViewById(R.id.swipe_target);
        Object shown = rows.getItemAtPosition(0);
        // Calls the popup's click listener directly, as a tap on the item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
        waitFor(() -> rows.getItemAtPosition(0) != shown);
        return titles;
    }

    @Test
    public void alarmedSitesByAreaAndName() throws Exception {
        // newInstance(3) gives the alarmed list, titled 报警站点. It holds the three sites the server
        // returns for status=3.
        SiteListFragment list = openList(SiteListFragment.newInstance(3), 3);
        View view = list.getView();
        assertEquals("报警站点", text(view, R.id.toolbar_mid_title));
        // Each popup lists 全部 and then its areas with their site counts. Index 1 is the first real
        // area, so each level narrows the next; index 2 on the last level picks 余杭区 and its two
        // sites.
        assertEquals(Arrays.asList("全部(3)", "浙江省(3)", "江苏省(0)"), pickArea(view, R.id.province, 1));
        assertEquals(Arrays.asList("全部(3)", "杭州市(3)", "宁波市(0)"), pickArea(view, R.id.city, 1));
        assertEquals(Arrays.asList("全部(3)", "西湖区(1)", "余杭区(2)"), pickArea(view, R.id.area, 2));
        assertEquals("余杭区(2)", text(view, R.id.area));
        // pickArea only waits for the first row to change, so the final count is awaited
        // separately.
        waitFor(() -> adapter(list).getCount() == 2);

        ((EditText) view.findViewById(R.id.search_edit)).setText("良渚");
        // Entering text alone narrows the list to the one site whose name contains 良渚.
        waitFor(() -> adapter(list).getCount() == 1);
        View row = adapter(list).getView(0, null, null);
        assertEquals("良渚一体化设备站", text(row, R.id.name));
        // This site is offline and alarmed at once, so both marks show and the online mark is
        // hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.status_offline).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.status_alarm).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.status_online).getVisibility());
        // The alarm mark opens the site's alerts.
        row.findViewById(R.id.status_alarm).performClick();
        assertTrue(started.mTargetFragment instanceof AlertFragment);
    }

    @Test
    public void fullPageAsksForTheNextOffset() throws Exception {
        // Status 0 lists all five sites.
        SiteListFragment list = openList(SiteListFragment.newInstance(0), 5);
        // Five sites are fewer than a page, so the footer offers nothing more.
        assertEquals("没有更多了", text(list.getView(), R.id.footer_view_text));
        // A full page of 30, as a bigger platform would answer, offers more.
        String row = "{\"id\":1,\"name\":\"站\"}";
        RspSiteList page = new Gson().fromJson("{\"data\":[" + String.join(",", Collections.nCopies(30, row)) + "]}", RspSiteList.class);
        // A hand-built successful result with the 30-row page is fed straight to onBizResult,
        // without going through the server.
        BizResult result = new BizResult(205);
        result.setSucceed(true);
        result.setData(page);
        list.onBizResult(result);
        assertEquals("上拉加载更多", text(list.getView(), R.id.footer_view_text));
        // loadMore asks for offset 30, the number of rows held. The server has only five sites, so
        // nothing is added: the footer turns back to 没有更多了 and the 30 rows remain.
        list.loadMore();
        waitFor(() -> "没有更多了".equals(text(list.getView(), R.id.footer_view_text)));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /v1.0/site/list?offset=30&")));
        assertEquals(30, adapter(list).getCount());
    }

    @Test
    public void siteDetail() throws Exception {
        SiteListFragment list = openList(SiteListFragment.newInstance(0), 5);
        // The tap posts a start event, caught by onEvent, and its target fragment is then opened
        // by the test.
        adapter(list).getView(0, null, null).performClick();
        SiteDetailFragment detail = open((SiteDetailFragment) started.mTargetFragment);
        View view = detail.getView();
        assertEquals("站点详情", text(view, R.id.toolbar_mid_title));
        assertEquals("西溪污水处理站", text(view, R.id.name));
        assertEquals("地址:杭州市西湖区文二西路 88 号", text(view, R.id.address));
        // The message argument prints the actual text if the check fails.
        assertTrue(text(view, R.id.param), text(view, R.id.param).contains("pH："));
        assertTrue(text(view, R.id.time).endsWith("更新"));
        WebView web = view.findViewById(R.id.web_view);
        // The description arrives as HTML data, so it is read from the last loadDataWithBaseURL
        // call rather than a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("日处理能力 5000 吨"));
    }

    /** The site picker offers "all" of the area picked in its panel and hands it back to the screen below. */
    @Test
    public void allOfAnAreaPicked() throws Exception {
        // Six rows are an "all" row plus the five sites. After 浙江省 is picked there are five: its
        // "all" row plus the four sites the server lists for area 330000.
        SiteSelectAllFragment all = openList(SiteSelectAllFragment.newInstance(), 6);
        pickArea(all.getView(), R.id.province, 1);
        waitFor(() -> adapter(all).getCount() == 5);
        // Row 0 is the "all" row.
        adapter(all).getView(0, null, null).performClick();
        idle();
        // Once the pick settles, the picker has closed and the screen below is back on top.
        assertSame(below, top());
        assertEquals("浙江省全部", picked.getData().getName());
        assertEquals("330000", picked.getData().getAreaCode());
        // The "all" row carries the province's area code and id 0 in place of a site id.
        assertEquals(0, picked.getData().getId());
    }
}

/*
 * Drives the alert screens against the local server replacement. Each test logs in, opens an alert
 * tab or the search screen, and waits for the list adapters to show the expected record ids. It
 * then acts on pickers, row menus and clicks, and checks both the adapter and the server's own
 * record list. The helpers find a category page among the alert fragment's child fragments, reach
 * its adapter through the header-wrapping list adapter, and render ids as one comma-joined string
 * so a single equality check covers count and order. serverRecords reuses the token saved at
 * login, so a login must run before it.
 */
package com.dorvotro.iotms.alert;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.adapter.AlertListAdapter;
import com.dorvotro.iotms.alert.event.CategoryRefreshEvent;
import com.dorvotro.iotms.main.BottomBar;
import com.dorvotro.iotms.main.MainTabFragment;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlertTest extends AppTest {

    /**
     * Session token returned by login(); serverRecords sends it as the token header, so it is null
     * until a test logs in.
     */
    private String token;

    /**
     * Logs in before launching, then starts what the tabs start before opening the given alert
     * fragment on top.
     */
    private void openAlerts(AlertFragment alerts) throws Exception {
        token = login();
        launch();
        startLikeTheTabs();
        open(alerts);
    }

    /** The alert fragment's page of the category. */
    private static AlertListFragment page(AlertFragment alerts, AlertListFragment.AlertType type) {
        // Every child fragment is cast to AlertListFragment, so a child of any other type fails
        // with ClassCastException instead of being skipped; if no page has the category, an
        // AssertionError names it.
        for (Fragment f : alerts.getChildFragmentManager().getFragments()) {
            if (((AlertListFragment) f).mCategory == type) {
                return (AlertListFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static ListView list(AlertListFragment page) {
        // Needs the page's view to exist already; Fragment.getView() is null before the view is
        // created or after it is destroyed.
        return page.getView().findViewById(R.id.swipe_target);
    }

    private static AlertListAdapter adapter(AlertListFragment page) {
        // The list's adapter is a HeaderViewListAdapter; unwrapping it gives the AlertListAdapter,
        // so positions passed to getItem count records only, not header or footer views.
        return (AlertListAdapter) ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter();
    }

    /** Ids of the rows shown, in order. */
    private static String ids(AlertListFragment page) {
        return ids(adapter(page));
    }

    private static String ids(AlertListAdapter adapter) {
        // No separator comes before the first id, e.g. rows 4, 2, 1, 3 give "4,2,1,3"; an empty
        // adapter gives "", which matches none of the expected strings.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.append(i == 0 ? "" : ",").append(adapter.getItem(i).getData().getId());
        }
        return ids.toString();
    }

    /** Picks the error type at the index from the popup of the type button, once the types have loaded. */
    private static void pickType(View type, int index) throws InterruptedException {
        // The condition clicks the type button each time it is evaluated, so the click is repeated
        // until a popup exists.
        waitFor(() -> {
            type.performClick();
            return ShadowPopupMenu.getLatestPopupMenu() != null;
        });
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Entry 1 must read 通讯中断, which shows the popup holds the loaded types before the chosen
        // entry is clicked.
        assertEquals("通讯中断", popup.getMenu().getItem(1).getTitle().toString());
        // Robolectric shows no real popup to tap, so the item listener is called directly through
        // the popup's shadow.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    /** The server's exception records now: id to cleared flag. */
    private Map<Long, Boolean> serverRecords() throws Exception {
        // Reads the records straight from the server over HTTP, bypassing the app, and asks for up
        // to 100 in one page.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/v1.0/exception/record/list?limit=100").openConnection();
        c.setRequestProperty("token", token);
        // The body is decoded as UTF-8 and parsed as an object whose data array holds records with
        // id and cleared fields; a later duplicate id would overwrite the earlier one in the map.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Map<Long, Boolean> result = new HashMap<>();
        for (JsonElement e : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data")) {
            result.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().get("cleared").getAsBoolean());
        }
        return result;
    }

    /** Long-clicks a row and picks an entry of its menu: 0 删除, 1 忽略. */
    private void rowMenu(AlertListFragment page, int position, int entry) {
        // Renders the row afresh with a null convertView and long-clicks its layout; idle() lets
        // the menu dialog show before the latest dialog's list is clicked at the entry.
        adapter(page).getView(position, null, list(page)).findViewById(R.id.layout).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
    }

    @Test
    public void tabListsRecordsForTheChosenTypeAndSiteAndLoadsMore() throws Exception {
        // Made as the main tabs make it, with no arguments.
        AlertFragment alerts = new AlertFragment();
        // Created with no arguments, so no site is preset.
        openAlerts(alerts);
        AlertListFragment device = page(alerts, AlertListFragment.AlertType.DEVICE);
        // Unfiltered, the device page lists records 4, 2, 1 and 3 in that order.
        waitFor(() -> "4,2,1,3".equals(ids(device)));

        // Error type 通讯中断 (102), from the panel's popup.
        pickType(device.getView().findViewById(R.id.alert_type), 1);
        // Filtering by that type leaves records 4 and 2.
        waitFor(() -> "4,2".equals(ids(device)));

        // Site 2, from the site picker.
        device.getView().findViewById(R.id.site).performClick();
        idle();
        // The site picker is now the top fragment; its adapter must hold more than five sites
        // before the row is searched for by its name text.
        ListView sites = top().getView().findViewById(R.id.swipe_target);
        waitFor(() -> sites.getAdapter().getCount() > 5);
        for (int i = 0; i < sites.getAdapter().getCount(); i++) {
            View row = sites.getAdapter().getView(i, null, sites);
            if ("龙井泵站".equals(text(row, R.id.name))) {
                row.findViewById(R.id.layout).performClick();
                break;
            }
        }
        // Type and site filters combine, so only record 2 matches both, and the site button then
        // shows the picked name.
        waitFor(() -> "2".equals(ids(device)));
        assertEquals("龙井泵站", text(device.getView(), R.id.site));

        // Scrolled to the end, the list asks for the page after its one row; it is empty.
        ListView list = list(device);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "没有更多了".equals(text(device.getView(), R.id.footer_view_text)));
        // The empty next page must neither clear nor repeat the row already shown.
        assertEquals("2", ids(device));
    }

    @Test
    public void ignoreDeleteAndDetailOfASitesRecords() throws Exception {
        // Only id 4 and the name are set on the site bean passed to newInstance.
        RspSiteList.DataBean site = new Gson().fromJson("{\"id\":4,\"name\":\"临平工业园区排口\"}", RspSiteList.DataBean.class);
        openAlerts((AlertFragment) AlertFragment.newInstance(site));
        // Rotated, the screen and its pages keep their site and category.
        recreate();
        // After recreate the earlier fragment instances are replaced, so the alert fragment is
        // fetched again from top().
        AlertFragment alerts = (AlertFragment) top();
        AlertListFragment data = page(alerts, AlertListFragment.AlertType.DATA);
        // Site 4's data page lists records 5 then 6, with record 5 not yet cleared.
        waitFor(() -> "5,6".equals(ids(data)));
        assertFalse(adapter(data).getItem(0).getData().isCleared());

        // Entry 1 of row 0's menu ignores record 5: the adapter item and the server record both
        // become cleared, and the row's title is then drawn selected.
        rowMenu(data, 0, 1);
        waitFor(() -> adapter(data).getItem(0).getData().isCleared());
        assertTrue(serverRecords().get(5L));
        assertTrue(adapter(data).getView(0, null, list(data)).findViewById(R.id.title).isSelected());

        // Entry 0 of row 1 deletes record 6 from the list and from the server.
        rowMenu(data, 1, 0);
        waitFor(() -> "5".equals(ids(data)));
        assertFalse(serverRecords().containsKey(6L));
        // The deleted record stays gone when the next page is asked from one record on.
        ListView list = list(data);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "没有更多了".equals(text(data.getView(), R.id.footer_view_text)));
        // After the empty next page the adapter still holds one record, so nothing came back or
        // was appended twice.
        assertEquals(1, adapter(data).getOriginalCount());
        assertEquals("5", ids(data));

        // A page whose view is made again, as a pager does, still hears a refresh.
        alerts.getChildFragmentManager().beginTransaction().detach(data).commitNow();
        alerts.getChildFragmentManager().beginTransaction().attach(data).commitNow();
        waitFor(() -> "5".equals(ids(data)));
        // A refresh asks the server again.
        adapter(data).getItem(0).getData().setCleared(false);
        // Posted sticky, so a subscriber that registers after the post still receives the event.
        EventBus.getDefault().postSticky(new CategoryRefreshEvent());
        waitFor(() -> adapter(data).getItem(0).getData().isCleared());
        assertEquals("5", ids(data));

        // A plain click on the row opens its detail on top, filled from the record's title,
        // content and time.
        adapter(data).getView(0, null, list(data)).findViewById(R.id.layout).performClick();
        idle();
        assertTrue(top() instanceof AlertDetailFragment);
        assertEquals("COD超标", text(top().getView(), R.id.message_title));
        assertEquals("COD 为 76 mg/L，超过限值 60 mg/L。", text(top().getView(), R.id.message_content));
        assertTrue(text(top().getView(), R.id.time).startsWith("2026-07-31"));
    }

    @Test
    public void openingAnUnclearedRecordReadsItAndLowersTheBadge() throws Exception {
        token = login();
        // Skipping the splash after login leads to the main tabs, read from top() below.
        launch().findViewById(R.id.skip).performClick();
        idle();
        MainTabFragment tabs = (MainTabFragment) top();
        BottomBar bar = tabs.getView().findViewById(R.id.bottomBar);
        // The badge is child 1 of the third bottom tab; it starts at 5.
        TextView badge = (TextView) bar.getTab(2).getChildAt(1);
        waitFor(() -> "5".equals(badge.getText().toString()));
        bar.getTab(2).performClick();
        idle();
        AlertFragment alerts = null;
        // Keeps the last AlertFragment among the tab fragment's children; if there is none, alerts
        // stays null and page() fails with a NullPointerException.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            alerts = f instanceof AlertFragment ? (AlertFragment) f : alerts;
        }
        AlertListFragment device = page(alerts, AlertListFragment.AlertType.DEVICE);
        waitFor(() -> "4,2,1,3".equals(ids(device)));

        // Record 3 is cleared: its detail sends nothing. Record 4 is not: its detail reads it.
        for (int position : new int[]{3, 0}) {
            adapter(device).getView(position, null, list(device)).findViewById(R.id.layout).performClick();
            idle();
            assertTrue(top() instanceof AlertDetailFragment);
            top().pop();
            idle();
        }
        // Only opening record 4 lowers the badge from 5 to 4 and marks it cleared on the server.
        waitFor(() -> "4".equals(badge.getText().toString()));
        assertTrue(serverRecords().get(4L));
        assertTrue(adapter(device).getView(0, null, list(device)).findViewById(R.id.title).isSelected());
        // Exactly one read request was logged, so opening the cleared record 3 sent none.
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST /v1.0/exception/record/read")).count());
    }

    @Test
    public void searchListsThePickedTypesRecords() throws Exception {
        token = login();
        launch();
        startLikeTheTabs();
        // The search screen is started directly after the same setup the tabs use.
        FragmentUtils.start(AlertSearchFragment.newInstance());
        idle();
        AlertSearchFragment search = (AlertSearchFragment) top();
        pickType(search.getView().findViewById(R.id.alert_type), 1);
        // Picking 通讯中断 shows records 4 and 2, read from the search fragment's mListAdapter field.
        waitFor(() -> "4,2".equals(ids(search.mListAdapter)));

        ((EditText) search.getView().findViewById(R.id.search_edit)).setText("龙井");
        // Typing 龙井 keeps the type filter and narrows the list to record 2.
        waitFor(() -> "2".equals(ids(search.mListAdapter)));
    }
}

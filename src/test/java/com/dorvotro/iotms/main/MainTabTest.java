/*
 * Drives the app from launch into MainTabFragment and checks the tab bar, the home header, the
 * badges, pull-to-refresh and push routing against the test server that AppTest runs. openTabs
 * fills the shared tabs and home fields, and the helpers bar, page, badge and head read tabs, so
 * openTabs or an explicit assignment of tabs must come first. The home field is read straight from
 * the server's statistic endpoint with the same token, so the assertions compare the screen with
 * what the server returned rather than with fixed figures. Most checks go through waitFor because
 * the app loads its data asynchronously.
 */
package com.dorvotro.iotms.main;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.AlertFragment;
import com.dorvotro.iotms.analyse.AnalyseFragment;
import com.dorvotro.iotms.artwork.ArtworkFragment;
import com.dorvotro.iotms.contrast.ContrastFragment;
import com.dorvotro.iotms.home.HomeFragment;
import com.dorvotro.iotms.me.MeFragment;
import com.dorvotro.iotms.message.MessageDetailFragment;
import com.dorvotro.iotms.message.MessageFragment;
import com.dorvotro.iotms.push.IntentService;
import com.dorvotro.iotms.sheet.SheetFragment;
import com.dorvotro.iotms.site.SiteListFragment;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs as the app opens them: after a login or, with a kept token, from the splash.
 */
public class MainTabTest extends AppTest {

    /**
     * Set by openTabs or by the login test; it stays null before that, so bar, page and head would
     * throw a NullPointerException if called earlier.
     */
    private MainTabFragment tabs;
    /**
     * The "data" object of the statistic response, parsed once per test by openTabs.
     */
    private JsonObject home;

    /** Keeps a token, launches, skips the splash and reads what the server's home holds. */
    private void openTabs() throws Exception {
        // login returns the kept token, and the request below sends the same token so the server
        // answers for the same user as the app.
        String token = login();
        // Clicking skip leaves the splash, and idle lets the fragment transaction run before top()
        // is read.
        launch().findViewById(R.id.skip).performClick();
        idle();
        // The cast fails if the kept token did not lead straight to the tabs.
        tabs = (MainTabFragment) top();
        // This request goes around the app's own client, and readAllBytes takes the whole body
        // before parsing.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1.0/statistic").openConnection();
        c.setRequestProperty("token", token);
        home = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private BottomBar bar() {
        return tabs.getView().findViewById(R.id.bottomBar);
    }

    /** The tab page shown. */
    private Fragment page() {
        // Returns the first child fragment that is not hidden, in the order the child manager
        // lists them, so it relies on the container hiding unselected pages rather than removing
        // them.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The badge of tab i, or "" while it is hidden. */
    private String badge(int i) {
        // Child 1 of the tab view is taken as the badge; an invisible or gone badge reads as "",
        // so tests can compare it both with server counts and with the empty string.
        TextView badge = (TextView) bar().getTab(i).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The home list's header. */
    private View head() {
        // Position 0 of the list's adapter is the header row that the home page fills.
        ListView list = page().getView().findViewById(R.id.swipe_target);
        return list.getAdapter().getView(0, null, list);
    }

    private static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.swipe_target);
    }

    private static View row(Fragment page, int position, int id) {
        ListView list = list(page);
        // Unwrapping the HeaderViewListAdapter makes position count from the first data row, not
        // the header; a null convertView has the adapter build and bind a row, whose child with
        // the given id carries the adapter's listeners.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list).findViewById(id);
    }

    private void push(String id) {
        // Calls the push receiver directly with a payload URI carrying source_id, as the push SDK
        // would; idle then lets any navigation it starts run.
        new IntentService().onReceiveMessageData(activity,
                new GTTransmitMessage(("iotms://notification?source_id=" + id).getBytes(StandardCharsets.UTF_8)));
        idle();
    }

    private long statisticRequests() {
        // Counts by prefix, so a statistic request with a query string still counts; the refresh
        // test compares this count before and after.
        return server.requests.stream().filter(r -> r.startsWith("GET /v1.0/statistic")).count();
    }

    @Test
    public void loginOpensTheFourTabsWhichSwitch() throws Exception {
        // Storing false under KEY_LOGIN_TYPE before launch picks the login form the splash leads
        // to; the form filled below has username and password fields.
        prefs().edit().putBoolean(SharedPreferencesUtils.KEY_LOGIN_TYPE, false).commit();
        launch().findViewById(R.id.skip).performClick();
        idle();
        ((TextView) top().getView().findViewById(R.id.username)).setText("admin");
        ((TextView) top().getView().findViewById(R.id.password)).setText("iot123456");
        top().getView().findViewById(R.id.login).performClick();
        // Login finishes asynchronously, so the test waits until the tabs are on top before
        // reading them.
        waitFor(() -> top() instanceof MainTabFragment);
        tabs = (MainTabFragment) top();
        assertTrue(page() instanceof HomeFragment);

        Class<?>[] pages = {HomeFragment.class, MessageFragment.class, AlertFragment.class, MeFragment.class};
        // pages is indexed by tab position; visiting 2, 1, 3, 0 ends on tab 0, so the final check
        // that tab 3 is unselected shows that selection moves rather than adds up.
        for (int i : new int[]{2, 1, 3, 0}) {
            bar().getTab(i).performClick();
            idle();
            assertEquals(pages[i], page().getClass());
            assertTrue(bar().getTab(i).isSelected());
        }
        assertFalse(bar().getTab(3).isSelected());
    }

    @Test
    public void aRestartWithAKeptTokenGoesStraightToTheTabs() throws Exception {
        // With a token kept and no form filled, skipping the splash alone must reach the tabs.
        login();
        launch().findViewById(R.id.skip).performClick();
        idle();
        assertTrue(top() instanceof MainTabFragment);
    }

    @Test
    public void homeShowsTheServersFiguresAndOpensItsScreens() throws Exception {
        openTabs();
        JsonObject site = home.getAsJsonObject("site");
        // Waiting on site_total covers the header being filled from the statistic response; the
        // other three counts come from the same response, so plain assertions follow.
        waitFor(() -> site.get("total").getAsString().equals(text(head(), R.id.site_total)));
        assertEquals(site.get("online").getAsString(), text(head(), R.id.site_online));
        assertEquals(site.get("offline").getAsString(), text(head(), R.id.site_offline));
        assertEquals(site.get("alarmed").getAsString(), text(head(), R.id.site_alert));
        ViewGroup rows = head().findViewById(R.id.layout_statistic);
        // One row under layout_statistic is expected per statistic group in the response.
        assertEquals(home.getAsJsonArray("statistic").size(), rows.getChildCount());
        JsonObject group = home.getAsJsonArray("statistic").get(0).getAsJsonObject();
        JsonObject first = group.getAsJsonArray("parameters").get(0).getAsJsonObject();
        assertEquals(group.get("group").getAsString() + ":", text(rows.getChildAt(0), R.id.statistic_group));
        // The item text joins key, value and symbol, so key "COD", value "12" and symbol "mg/L"
        // read "COD:12mg/L".
        assertEquals(first.get("key").getAsString() + ":" + first.get("value").getAsString() + first.get("symbol").getAsString(),
                text(rows.getChildAt(0), R.id.statistic_item1));

        // entries and screens are parallel: clicking entries[i] must put screens[i] on top, and
        // after pop the same tabs instance must be back, checked with assertSame.
        int[] entries = {R.id.statistic_entry, R.id.analyse_entry, R.id.artwork_entry, R.id.contrast_entry, R.id.site_alert_layout};
        Class<?>[] screens = {SheetFragment.class, AnalyseFragment.class, ArtworkFragment.class, ContrastFragment.class,
                SiteListFragment.class};
        for (int i = 0; i < entries.length; i++) {
            head().findViewById(entries[i]).performClick();
            idle();
            assertEquals(screens[i], top().getClass());
            top().pop();
            idle();
            assertSame(tabs, top());
        }
    }

    @Test
    public void badgesShowTheServersCountsAndGoDownWhenOneIsRead() throws Exception {
        openTabs();
        // The message badge is tab 1 and the alert badge tab 2; both are compared as strings with
        // the server's counts.
        String unread = home.get("unread_notification").getAsString();
        waitFor(() -> unread.equals(badge(1)));
        assertEquals(home.get("alarmed_exception").getAsString(), badge(2));

        // Notification 11, the first row, is unread; reading it posts its id as a Long.
        bar().getTab(1).performClick();
        idle();
        Fragment messages = page();
        // More than one adapter entry means at least one data row is present beyond any header or
        // footer the list adds.
        waitFor(() -> list(messages).getAdapter().getCount() > 1);
        row(messages, 0, R.id.message_layout).performClick();
        // Reading one row lowers the badge by one, e.g. an unread count of "3" becomes "2".
        waitFor(() -> String.valueOf(Integer.parseInt(unread) - 1).equals(badge(1)));
        // Closes the detail that the row click opened, so the list's toolbar is reachable again.
        top().pop();
        idle();
        // Mark all read posts -1: the badge hides.
        messages.getView().findViewById(R.id.toolbar_right_title).performClick();
        waitFor(() -> badge(1).isEmpty());

        // The alert tab's first record, 4, is not cleared yet: ignoring it takes one off.
        bar().getTab(2).performClick();
        idle();
        // The first child fragment of the alert page is taken as the list whose first record is
        // long-pressed.
        Fragment device = ((AlertFragment) page()).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> list(device).getAdapter().getCount() > 1);
        row(device, 0, R.id.layout).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // E.g. an alarmed_exception of 3 must end as a badge of "2".
        String alarmed = String.valueOf(home.get("alarmed_exception").getAsInt() - 1);
        waitFor(() -> alarmed.equals(badge(2)));
    }

    @Test
    public void pullToRefreshAsksAgain() throws Exception {
        openTabs();
        SwipeToLoadLayout swipe = page().getView().findViewById(R.id.swipeToLoadLayout);
        // Waiting until the header is filled makes sure the first load's request is already in
        // server.requests, so asked is a true baseline.
        waitFor(() -> !"0".equals(text(head(), R.id.site_total)));
        long asked = statisticRequests();
        long t = SystemClock.uptimeMillis();
        // A synthetic pull with the same x of 50: down at y 10, moves to 100 and 400, up at 400;
        // this 390-pixel drag must leave the layout refreshing.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        assertTrue(swipe.isRefreshing());
        // Exactly one more statistic request must arrive, and the spinner must stop afterwards.
        waitFor(() -> statisticRequests() == asked + 1 && !swipe.isRefreshing());
    }

    @Test
    public void aPushOpensItsNotificationOverTheTabs() throws Exception {
        // Pushed while the splash shows, it waits for the tabs.
        login();
        launch();
        // The push arrives while the splash still shows; only after skip must the detail appear on
        // top.
        push("5");
        top().getView().findViewById(R.id.skip).performClick();
        idle();
        assertTrue(top() instanceof MessageDetailFragment);
        WebView web = top().getView().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("平台维护"));
        top().pop();
        idle();
        // The tabs are kept so the second push can be checked to open from them.
        Fragment under = top();
        assertTrue(under instanceof MainTabFragment);

        push("11");
        assertTrue(top() instanceof MessageDetailFragment);
        // The detail opened by a push while the tabs show must have the tabs as its previous
        // fragment.
        assertSame(under, top().getPreFragment());
    }
}

/*
 * Covers MessageFragment's list, search filter, paging, reading a detail, mark-all-read, delete
 * and push routing. openList fills the shared token and list fields that adapter, row and
 * serverNotifications use, so it runs first in the list tests. Server state is checked by fetching
 * the notification list directly over HTTP with the same token, apart from the app, while screen
 * state is read from the MessageAdapter inside the list's header wrapper.
 */
package com.dorvotro.iotms.message;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.message.adapter.MessageAdapter;
import com.dorvotro.iotms.push.IntentService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    private String token;
    private ListView list;

    /** Logs in, launches and opens the message list once the server's first page is shown. */
    private void openList() throws Exception {
        token = login();
        launch();
        startLikeTheTabs();
        open(MessageFragment.newInstance());
        list = top().getView().findViewById(R.id.swipe_target);
        // The first page is taken as loaded once the adapter holds all 11 rows.
        waitFor(() -> adapter().getCount() == 11);
    }

    private MessageAdapter adapter() {
        // Unwrapping the header wrapper makes positions count from the first notification row.
        return (MessageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private View row(int position) {
        // A null convertView builds and binds a row, whose message_layout carries the adapter's
        // click listeners.
        return adapter().getView(position, null, list).findViewById(R.id.message_layout);
    }

    /** The server's notifications now: id to read flag. */
    private Map<Long, Boolean> serverNotifications() throws Exception {
        // limit=100 fetches every notification in one page, so a deleted id is absent from the map
        // and get returns null for it.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/v1.0/notification/list?limit=100").openConnection();
        c.setRequestProperty("token", token);
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Map<Long, Boolean> result = new HashMap<>();
        for (JsonElement n : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data")) {
            result.put(n.getAsJsonObject().get("id").getAsLong(), n.getAsJsonObject().get("read").getAsBoolean());
        }
        return result;
    }

    /** Waits for the detail to show notification id's content, then for the server to mark it read. */
    private void assertDetailShowsAndReads(long id, String content) throws Exception {
        assertTrue(top() instanceof MessageDetailFragment);
        WebView web = top().getView().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains(content));
        // The lambda can't throw a checked exception, so HTTP failures are rethrown as
        // AssertionError.
        waitFor(() -> {
            try {
                return serverNotifications().get(id);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void listShowsTheServersNotificationsFiltersAndLoadsMore() throws Exception {
        openList();
        assertEquals("临平排口 COD 超标", adapter().getItem(0).getTitle());
        assertFalse(adapter().getItem(0).isRead());

        ((EditText) top().getView().findViewById(R.id.search_edit)).setText("通知");
        // The filter applies at once on setText, leaving 2 matching rows; clearing it restores the
        // full list for the paging step.
        assertEquals(2, adapter().getCount());
        ((EditText) top().getView().findViewById(R.id.search_edit)).setText("");

        // Scrolled to the end, the list asks for the page after the 11 rows it has; it is empty.
        list.setSelection(adapter().getCount());
        idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "没有更多了".equals(text(top().getView(), R.id.footer_view_text)));
        // The next page is empty, so the footer shows its no-more text and the count stays 11.
        assertEquals(11, adapter().getCount());
    }

    @Test
    public void openingOneShowsItsContentAndMarksItRead() throws Exception {
        openList();
        row(0).performClick();
        idle();
        // Row 0 is notification 11, so its detail must show that content and the server must then
        // store it as read.
        assertDetailShowsAndReads(11, "临平工业园区排口 COD 连续超标");
        top().pop();
        // The list hears of it once the app has the server's answer, which can come after the server stored it.
        waitFor(() -> adapter().getItem(0).isRead());
    }

    @Test
    public void markAllReadAndDeleteChangeTheServer() throws Exception {
        openList();
        // Mark all read must leave no false value among the server's read flags.
        top().getView().findViewById(R.id.toolbar_right_title).performClick();
        waitFor(() -> {
            try {
                return !serverNotifications().containsValue(false);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        row(0).performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the long-press menu deletes row 0, so the list drops from 11 to 10 rows and
        // the server no longer holds id 11.
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> adapter().getCount() == 10);
        assertNull(serverNotifications().get(11L));
        assertEquals(10, serverNotifications().size());
    }

    @Test
    public void pushPayloadOpensItsNotification() throws Exception {
        token = login();
        launch();
        new IntentService().onReceiveMessageData(activity,
                new GTTransmitMessage("iotms://notification?source_id=5".getBytes(StandardCharsets.UTF_8)));
        // The push is turned into a sticky MessageEvent whose mId is the payload's source_id, here
        // "5".
        MessageEvent event = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals("5", event.mId);

        open((MessageDetailFragment) MessageDetailFragment.newInstance(event.mId));
        assertDetailShowsAndReads(5, "6 月 28 日 0:00-2:00 平台维护");
    }
}

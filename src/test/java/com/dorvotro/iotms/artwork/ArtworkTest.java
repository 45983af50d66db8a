/*
 * Checks the artwork screen against what the server returns. The header's image controller must
 * request the platform artwork URL. After a site is chosen by posting a SiteSelectEvent and a date
 * is picked, the expandable list must mirror the server's artwork record groups one by one.
 * Expected values are read with serverGet at run time rather than written into the test.
 */
package com.dorvotro.iotms.artwork;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.ArtworkHeadviewBinding;
import com.dorvotro.iotms.databinding.ExpandableGroupBinding;
import com.dorvotro.iotms.databinding.ExpandableItemBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.model.Site;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The artwork screen shows the platform's artwork, and a site and date picked list its grouped parameters. */
public class ArtworkTest extends AppTest {

    @Test
    public void artworkAndSiteGroups() throws Exception {
        login();
        launch();
        ArtworkFragment screen = open(ArtworkFragment.newInstance());
        ExpandableListView list = screen.getView().findViewById(R.id.expandable_list);
        // The header is position 0 of the HeaderViewListAdapter, and its data binding is read from
        // that view.
        ArtworkHeadviewBinding head = DataBindingUtil.getBinding(((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list));

        // The image view is given the URL of the platform's artwork.
        String url = serverGet("/v1.0/platform/detail").getAsJsonObject("data").getAsJsonObject("artwork").get("url").getAsString();
        // The controller appears only once the platform detail has loaded; isSameImageRequest
        // compares its request with a controller built for the same URI.
        waitFor(() -> head.artworkImg.getController() != null);
        assertTrue(((PipelineDraweeController) head.artworkImg.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).build()));

        // Posts the event the site picker would post, carrying the first listed site and position
        // 0.
        EventBus.getDefault().post(new SiteSelectEvent(Site.create(new Gson().fromJson(
                serverGet("/v1.0/site/list").getAsJsonArray("data").get(0), RspSiteList.DataBean.class)), 0));
        idle();
        assertEquals("西溪污水处理站", head.site.getText().toString());
        pickDate(head.artworkDate, 2026, 7, 15);
        head.query.performClick();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        waitFor(() -> adapter.getGroupCount() > 0);

        // The expected query time joins the picked date, the time text the header shows and ":00"
        // seconds.
        JsonArray groups = serverGet("/v1.0/site/artwork/record", "site_id", "1",
                "time", "2026-07-15 " + head.artworkTime.getText() + ":00").getAsJsonArray("data");
        assertEquals(groups.size(), adapter.getGroupCount());
        for (int g = 0; g < groups.size(); g++) {
            JsonObject group = groups.get(g).getAsJsonObject();
            ExpandableGroupBinding groupView = DataBindingUtil.getBinding(adapter.getGroupView(g, true, null, list));
            assertEquals(group.get("group").getAsString(), groupView.group.getText().toString());
            JsonArray params = group.getAsJsonArray("parameters");
            assertEquals(params.size(), adapter.getChildrenCount(g));
            for (int c = 0; c < params.size(); c++) {
                JsonObject param = params.get(c).getAsJsonObject();
                ExpandableItemBinding item = DataBindingUtil.getBinding(adapter.getChildView(g, c, false, null, list));
                // Each child shows the key plus a colon and the value plus its symbol, e.g. key
                // cod, value 76 and symbol mg/L read "cod:" and "76mg/L".
                assertEquals(param.get("key").getAsString() + ":", item.itemTitle.getText().toString());
                assertEquals(param.get("value").getAsString() + param.get("symbol").getAsString(), item.itemValue.getText().toString());
            }
        }

        // Closing the screen unregisters its head view (B15).
        screen.pop();
        idle();
        // After pop and idle, no subscriber for SiteSelectEvent may remain.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(SiteSelectEvent.class));
    }
}

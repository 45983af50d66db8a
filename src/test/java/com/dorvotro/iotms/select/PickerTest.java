/*
 * Checks the company, site, parameter, area and all-sites pickers by registering this test on
 * EventBus and capturing what they post. start logs in, launches and registers, after which the
 * three subscriber methods keep the latest StartFragmentEvent, SiteSelectEvent and
 * SearchSelectedEventMessage in fields. openStarted opens the fragment a click asked to start,
 * since nothing else in the test handles that event. Each test checks the text on the screen the
 * picker returns to, the event fields and the selections kept in DataManager.
 */
package com.dorvotro.iotms.select;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.db.DbBizService;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.main.StartFragmentEvent;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.select.model.Area;
import com.template.apptemplate.service.BizResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The pickers hand their choice back to the screen below them by their events. */
public class PickerTest extends AppTest {
    /**
     * Each field is overwritten by the next event of its type and stays null until the first one
     * arrives.
     */
    private StartFragmentEvent started;
    private SiteSelectEvent picked;
    private SearchSelectedEventMessage selected;

    /** Stands in for the main tabs, which start what FragmentUtils.start posts. */
    @Subscribe
    public void onEvent(StartFragmentEvent event) {
        started = event;
    }

    @Subscribe
    public void onEvent(SiteSelectEvent event) {
        picked = event;
    }

    @Subscribe
    public void onEvent(SearchSelectedEventMessage event) {
        selected = event;
    }

    /** Opens what the screen asked FragmentUtils.start for. */
    private <T extends SupportFragment> T openStarted(View clicked) {
        // started is read right after the click, so it relies on the event having been delivered
        // during performClick; the cast to T is unchecked.
        clicked.performClick();
        return open((T) started.mTargetFragment);
    }

    private void pickRow(SearchFilterFragment search, int position) {
        // A fresh row from the adapter is clicked; idle lets the pop back and the posted event
        // run.
        search.mListAdapter.getView(position, null, search.mListView).performClick();
        idle();
    }

    private void start() throws Exception {
        login();
        launch();
        // Registering after launch means only events posted from here on are captured.
        EventBus.getDefault().register(this);
    }

    @Test
    public void companyAndSitePickedAndConfirmed() throws Exception {
        start();
        SupportFragment below = top();
        SiteSelectCompanyFragment picker = open((SiteSelectCompanyFragment) SiteSelectCompanyFragment.newInstance());
        View view = picker.getView();
        // The companies are fetched and the first one is offered.
        waitFor(() -> text(view, R.id.company).equals("杭州清源水务有限公司"));

        CompanySearchFragment companies = openStarted(view.findViewById(R.id.company));
        pickRow(companies, 1);
        assertSame(picker, top());
        // Picking row 1 returns to the picker, shows that company and puts the site back to its
        // prompt text.
        assertEquals("南京蓝湖环保科技有限公司", text(view, R.id.company));
        assertEquals("请选择站点", text(view, R.id.site));

        SiteSearchFragment sites = openStarted(view.findViewById(R.id.site));
        waitFor(() -> sites.mListAdapter.getCount() == 5);
        ((EditText) sites.getView().findViewById(R.id.search_edit)).setText("玄武");
        // Typing into the search box narrows the five sites to one.
        waitFor(() -> sites.mListAdapter.getCount() == 1);
        pickRow(sites, 0);
        assertSame(picker, top());
        assertEquals("玄武湖净水站", text(view, R.id.site));

        view.findViewById(R.id.toolbar_right_title).performClick();
        idle();
        assertSame(below, top());
        // Confirming pops back to the screen below, posts the chosen site (id 5) and keeps site 5
        // and company 2 in DataManager.
        assertEquals(5, picked.getData().getId());
        assertEquals(5, DataManager.get().getSelectedSite().getId());
        assertEquals(2, DataManager.get().getSelectedCompany().getId());

        // The site list the search screen fetched was saved and reads back.
        AtomicReference<BizResult> saved = new AtomicReference<>();
        // The callback sets the reference, and the wait polls it until the stored list arrives.
        DbBizService.get().getRspSiteList(saved::set);
        waitFor(() -> saved.get() != null);
        assertEquals(5, ((RspSiteList) saved.get().getData()).getData().size());
    }

    @Test
    public void parameterAndAreaPicked() throws Exception {
        start();
        SupportFragment below = top();
        ParamsSearchFragment params = open(ParamsSearchFragment.newInstance(true, 1, 3));
        waitFor(() -> params.mListAdapter.getCount() == 2);
        pickRow(params, 1);
        assertSame(below, top());
        // Picking row 1 pops back to the screen below and posts event id 202 carrying the chosen
        // Param.
        assertEquals(202, selected.getEventId());
        assertEquals("volume", ((Param) selected.mData).getAlias());

        // A province picked hands its code on to the city picker; each keeps its list in DataManager.
        AreaSearchFragment provinces = open(AreaSearchFragment.newInstance(Constants.AreaType.PROVINCE, null));
        waitFor(() -> provinces.mListAdapter.getCount() == 2);
        pickRow(provinces, 0);
        Area province = (Area) selected.mData;
        assertEquals(204, selected.getEventId());
        // The province event (id 204) carries the Area whose id is then passed to the city picker.
        assertEquals("330000", province.getId());
        AreaSearchFragment cities = open(AreaSearchFragment.newInstance(Constants.AreaType.CITY, province));
        waitFor(() -> cities.mListAdapter.getCount() == 2);
        assertEquals("杭州市", ((Area) cities.mListAdapter.getItem(0)).getName());
        // Both area lists are kept in DataManager, two entries each.
        assertEquals(2, DataManager.get().getProvinceList().size());
        assertEquals(2, DataManager.get().getCityList().size());
    }

    @Test
    public void alertTabsSitePickerListsEachSiteOnceAfterLoadMore() throws Exception {
        // The server's 5 sites plus 32 added make 37, more than one page.
        server.addSites(32);
        start();
        SiteSelectAllFragment picker = open(SiteSelectAllFragment.newInstance());
        // The "全部" row and the first 30 sites.
        waitFor(() -> picker.mListAdapter.getCount() == 31);
        ListView list = picker.mListView;
        list.setSelection(list.getCount() - 1);
        idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The first page holds 30 sites and the "全部" row, 31 entries; loading more adds the
        // remaining 7, making 38.
        waitFor(() -> picker.mListAdapter.getCount() == 38);
        Set<String> names = new HashSet<>();
        // Index 0 is the "全部" row, so names are read from 1 to 37; 37 distinct names show no site
        // was listed twice.
        for (int i = 1; i < 38; i++) {
            names.add(((SearchData) picker.mListAdapter.getItem(i)).getSearchContent());
        }
        assertEquals(37, names.size());
    }
}

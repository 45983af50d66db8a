/*
 * Exercises the Me screen: account details, the about page, the rating link, clearing the cache,
 * the update check with its download and install, and logout. openMe logs in, launches, runs
 * startLikeTheTabs and opens MeFragment, then waits until the server's username is shown so later
 * reads see loaded data. The helpers shown, click and dialog act on the top fragment and on the
 * latest dialog, so each step relies on the previous navigation having settled through idle.
 */
package com.dorvotro.iotms.me;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.download.DownloadReceiver;
import com.dorvotro.iotms.home.LoginFragment;
import com.dorvotro.iotms.home.LoginMobileFragment;
import com.dorvotro.iotms.utils.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    /** Logs in, launches and opens Me once the server's user is shown. */
    private void openMe() throws Exception {
        login();
        launch();
        startLikeTheTabs();
        open(MeFragment.newInstance());
        // The username comes from the server asynchronously, so the wait marks the screen as
        // loaded.
        waitFor(() -> "admin".equals(shown(R.id.me_username)));
    }

    private String shown(int id) {
        return text(top().getView(), id);
    }

    private void click(int id) {
        // idle after the click lets the navigation or dialog it starts happen before the next
        // read.
        top().getView().findViewById(id).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        // Returns the latest dialog Robolectric saw, cast to the support AlertDialog; it is null
        // when none has been shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsUserAccountDetailsAboutUsAndRates() throws Exception {
        openMe();
        click(R.id.account_layout);
        assertTrue(top() instanceof UserFragment);
        assertEquals("王建国", shown(R.id.user_name));
        assertEquals("admin", shown(R.id.user_account));
        assertEquals("13800138000", shown(R.id.user_contact));
        assertTrue(shown(R.id.user_create_time).startsWith("2026-05-20"));
        assertEquals("管理员", shown(R.id.user_permission_level));
        assertEquals("全部站点", shown(R.id.user_permission));
        assertEquals("5", shown(R.id.user_site_count));

        top().pop();
        idle();
        click(R.id.about_us_layout);
        WebView web = top().getView().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("客服电话：400-800-1234"));

        top().pop();
        idle();
        click(R.id.star_layout);
        // The rating entry starts an activity with a market URI for the app's package, read from
        // the application shadow.
        assertEquals("market://details?id=com.dorvotro.iotms", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "images").mkdirs();
        // A 2048-byte file gives the shown "2.0KB", as 2048 / 1024 = 2.0 with one decimal.
        Files.write(new File(cache, "images/a.cnt").toPath(), new byte[2048]);
        openMe();
        assertEquals("2.0KB", shown(R.id.cache_size));

        click(R.id.clear_cache_layout);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button nothing is left in the cache directory, not even the images
        // folder, and the size reads "0.0B".
        assertEquals(0, cache.list().length);
        assertEquals("0.0B", shown(R.id.cache_size));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void complete(long download) {
        // Sends the broadcast DownloadManager sends when a download ends, with the given id; idle
        // lets the receivers run.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download));
        idle();
    }

    @Test
    public void updateCheckOffersTheDownloadOrSaysLatest() throws Exception {
        openMe();
        click(R.id.update_layout);
        // The version check is asynchronous, so the test waits for the offer dialog to show.
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting the offer must enqueue exactly one download.
        assertEquals(1, shadowOf(manager).getRequestCount());
        // An empty Query returns every download, and the first row is the one just enqueued.
        Cursor download = manager.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals("https://iot.example.com/download/iotms-1.2.0.apk",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));

        // Its receiver waits for that download only; once it has succeeded it opens the installer and leaves.
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A completion for another id starts nothing, showing the receiver matches the id it waits
        // for.
        complete(id + 1);
        assertNull(shadowOf(app()).getNextStartedActivity());
        complete(id);
        // The matching broadcast opens the package-archive installer, and the DownloadReceiver is
        // then unregistered.
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver() instanceof DownloadReceiver));

        dialog().dismiss();
        // With the server reporting 1.0.5, the check only shows the latest-version toast, and the
        // download count stays at 1.
        server.setAppVersion("1.0.5");
        click(R.id.update_layout);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(manager).getRequestCount());

        // A longer version with a word for its extra part is no newer.
        ShadowToast.reset();
        server.setAppVersion("1.0.5.beta");
        click(R.id.update_layout);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutReturnsToTheLoginForm() throws Exception {
        openMe();
        click(R.id.logout_layout);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Either login form is accepted, and AppUtils.isLogin must report logged out.
        assertTrue(top() instanceof LoginFragment || top() instanceof LoginMobileFragment);
        assertFalse(AppUtils.isLogin());
    }
}

/*
 * Launches MainActivity and dispatches a local server URL through the app's intent dispatcher. The
 * test then builds AppWebViewActivity by hand from the intent Robolectric recorded as started. It
 * checks that the page loads that URL and that the refresh button reloads it exactly once.
 */
package com.dorvotro.iotms.web;

import android.content.Intent;
import android.webkit.WebView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.main.MainActivity;
import com.template.apptemplate.AppContext;
import com.template.apptemplate.web.AppWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An http address dispatched through the app's intent dispatcher opens the web page activity.
 */
public class WebTest extends AppTest {

    @Test
    public void dispatchedAddressOpensTheWebPage() {
        MainActivity activity = launch();
        // The address points at the server the test already runs.
        String url = "http://127.0.0.1:" + server.port() + "/v1.0/about_us";
        assertTrue(AppContext.get().getIntentDispatcher().dispatch(activity, url));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), started.getComponent().getClassName());
        AppWebViewActivity web = Robolectric.buildActivity(AppWebViewActivity.class, started).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(view).getReloadInvocations());

        // A download no installed app can view leaves the page open.
        shadowOf(web.getApplication()).checkActivities(true);
        shadowOf(view).getDownloadListener().onDownloadStart("blob:" + url + "/1", "", "", "application/pdf", 1);
        assertFalse(web.isFinishing());
    }
}

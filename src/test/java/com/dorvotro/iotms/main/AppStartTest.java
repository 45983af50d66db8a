/*
 * Launches the app as its manifest declares. It checks that CustomApplication.get() returns the
 * running application, that the splash with its 跳过 button is on top, and that a non-empty push
 * client id has been stored in preferences.
 */
package com.dorvotro.iotms.main;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.CustomApplication;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {

    @Test
    public void appStartsFromItsManifestShowsTheSplashAndKeepsThePushClientId() {
        launch();
        assertSame(RuntimeEnvironment.getApplication(), CustomApplication.get());
        assertTrue(top() instanceof SplashFragment);
        assertEquals("跳过", text(top().getView(), R.id.skip));
        assertFalse(SharedPreferencesUtils.get().getClientId().isEmpty());
    }
}

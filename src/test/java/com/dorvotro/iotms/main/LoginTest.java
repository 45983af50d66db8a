/*
 * Runs both login forms, reached by skipping the splash, against the server replacement. Password
 * and SMS logins are tried with wrong input and then right input. Local checks must reject empty
 * fields before any request, switching must swap the forms, and the form last chosen must be
 * restored on the next start. start() launches, skips and asserts which form appears; shown()
 * reads the fragment in the fl_container slot, so it follows swaps and the navigation after login.
 */
package com.dorvotro.iotms.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.home.LoginFragment;
import com.dorvotro.iotms.home.LoginMobileFragment;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The two login forms from the splash's "skip", against the server replacement, and the session.
 */
public class LoginTest extends AppTest {

    private static final String MOBILE = "13912345678";

    @Test
    public void passwordLoginKeepsTheSessionUntilLogout() throws Exception {
        // Stores the login type as false before launch; with this setting the password form is the
        // one shown first, while the other tests, which set nothing, start on the SMS form.
        prefs().edit().putBoolean(SharedPreferencesUtils.KEY_LOGIN_TYPE, false).commit();
        View form = start(LoginFragment.class);
        type(form, R.id.username, "admin");
        type(form, R.id.password, "wrong");
        form.findViewById(R.id.login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppUtils.isLogin());

        type(form, R.id.password, "iot123456");
        form.findViewById(R.id.login).performClick();
        waitFor(() -> !(shown() instanceof LoginFragment));
        assertTrue(AppUtils.isLogin());

        // Posting an EventMessage with code 103 must end the session and bring back the password
        // form.
        EventBus.getDefault().post(new EventMessage(103));
        idle();
        assertFalse(AppUtils.isLogin());
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void smsLoginWithTheCodeTheServerMade() throws Exception {
        View form = start(LoginMobileFragment.class);
        type(form, R.id.mobile_no, MOBILE);
        TextView getCode = form.findViewById(R.id.get_sms_code);
        getCode.performClick();
        // The server keeps the last code it made per mobile number, so a non-null code shows the
        // request arrived; the button is then disabled.
        waitFor(() -> server.lastSmsCode(MOBILE) != null);
        assertFalse(getCode.isEnabled());

        // Appending a digit gives a code one character too long, which cannot match.
        type(form, R.id.sms_code, server.lastSmsCode(MOBILE) + "0");
        form.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppUtils.isLogin());

        type(form, R.id.sms_code, server.lastSmsCode(MOBILE));
        form.findViewById(R.id.login).performClick();
        waitFor(() -> !(shown() instanceof LoginMobileFragment));
        assertTrue(AppUtils.isLogin());
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndSendNothing() throws Exception {
        View form = start(LoginMobileFragment.class);
        form.findViewById(R.id.get_sms_code).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.mobile_no, MOBILE);
        form.findViewById(R.id.login).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.switch_login).performClick();
        idle();
        form = shown().getView();
        type(form, R.id.username, "");
        form.findViewById(R.id.login).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.username, "admin");
        form.findViewById(R.id.login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // No dialog appeared and the server made no SMS code for the number, so every check failed
        // before a request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.lastSmsCode(MOBILE));
    }

    @Test
    public void switchSwapsTheFormsAndIsKeptForTheNextStart() throws Exception {
        View form = start(LoginMobileFragment.class);
        form.findViewById(R.id.switch_login).performClick();
        idle();
        assertTrue(shown() instanceof LoginFragment);
        shown().getView().findViewById(R.id.switch_login).performClick();
        idle();
        assertTrue(shown() instanceof LoginMobileFragment);
        shown().getView().findViewById(R.id.switch_login).performClick();
        idle();
        // After three switches the activity's manager holds one fragment, so each swap replaces
        // the form rather than stacking it.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());

        // The activity is destroyed and launched again; the password form, chosen last, must be
        // the one shown.
        controller.pause().stop().destroy();
        start(LoginFragment.class);
    }

    /** Launches the app, skips the splash and checks the login form shown. */
    private View start(Class<? extends Fragment> form) throws Exception {
        launch().findViewById(R.id.skip).performClick();
        idle();
        assertEquals(form, shown().getClass());
        return shown().getView();
    }

    private Fragment shown() {
        // Reads whatever fragment currently fills fl_container, so the result changes after swaps
        // and after login.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }
}

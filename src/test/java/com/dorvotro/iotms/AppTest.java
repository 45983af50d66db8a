package com.dorvotro.iotms;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorvotro.iotms.application.CustomApplication;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.db.DbBizService;
import com.dorvotro.iotms.main.MainActivity;
import com.dorvotro.iotms.main.StartFragmentEvent;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;
import com.template.apptemplate.AppApplication;
import com.template.apptemplate.AppConfig;
import com.template.apptemplate.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportFragment;
import platform.PlatformServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a fresh process would: statics are cleared, the server replacement runs
 * in-process and the app's server setting points at it, then the test launches MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {

    /** The process-wide singletons that a restart would drop. */
    private static final Class<?>[] SINGLETONS = {AppContext.class, AppConfig.class, AppApplication.class,
            CustomApplication.class, SharedPreferencesUtils.class, AppBizService.class, DataManager.class,
            DbBizService.class, EventBus.class};

    protected PlatformServer server;
    protected ActivityController<MainActivity> controller;
    protected FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        for (Class<?> type : SINGLETONS) {
            reset(type);
        }
        SoLoader.setInTestMode();
        server = PlatformServer.start(0);
        prefs().edit().putString("key_server_url", "http://127.0.0.1:" + server.port() + "/").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app's default preferences, where its server setting and session live. */
    protected static android.content.SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Logs in on the server as the password user and keeps the token and platform id as a login does. */
    protected String login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1.0/user/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"username\":\"admin\",\"password\":\"iot123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        String token = data.get("token").getAsString();
        prefs().edit().putString("key_token", token).putInt("key_platform_id", data.get("platform_id").getAsInt()).commit();
        return token;
    }

    /** Starts what FragmentUtils.start posts over the top screen, as the main tabs do. */
    public static class Tabs {
        private final AppTest mTest;

        Tabs(AppTest test) {
            mTest = test;
        }

        @Subscribe
        public void onStartFragment(StartFragmentEvent event) {
            mTest.top().start(event.mTargetFragment);
        }
    }

    protected void startLikeTheTabs() {
        EventBus.getDefault().register(new Tabs(this));
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return controller.get();
    }

    /** Recreates the activity as a rotation does: its fragments come back from their saved state. */
    protected void recreate() {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    /** Starts the fragment over the top one, as FragmentUtils.start does from the main tabs. */
    protected <T extends SupportFragment> T open(T fragment) {
        top().start(fragment);
        idle();
        return fragment;
    }

    /** The visible fragment at the top of the activity's stack. */
    protected SupportFragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment && !fragments.get(i).isHidden()) {
                return (SupportFragment) fragments.get(i);
            }
        }
        throw new AssertionError("no fragment shown");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as server answers arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The server's answer to a GET as the logged-in user (params as name, value pairs). */
    protected JsonObject serverGet(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + server.port() + path + "?token=" + prefs().getString("key_token", ""));
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Clicks a date field and confirms its picker dialog with the wheels set to the values given. */
    protected static void pickDate(View field, int... values) {
        field.performClick();
        idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens a picker, waits for a row of its list starting with the text, and taps it. */
    protected void pick(SupportFragment picker, String row) throws InterruptedException {
        ListView list = find(open(picker).getView(), ListView.class);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getCount() && found[0] == null; i++) {
                View view = list.getAdapter().getView(i, null, list);
                TextView title = find(view, TextView.class);
                found[0] = title != null && title.getText().toString().startsWith(row) ? view : null;
            }
            return found[0] != null;
        });
        found[0].performClick();
        idle();
    }

    /** Clicks a time field and confirms its time picker at the hour and minute given. */
    protected static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The first view of a type in a tree, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void reset(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || field.getType().isPrimitive()) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof AtomicReference) {
                ((AtomicReference<?>) value).set(null);
            } else if (value instanceof AtomicBoolean) {
                ((AtomicBoolean) value).set(false);
            } else if (!Modifier.isFinal(modifiers)) {
                field.set(null, null);
            }
        }
    }
}

package com.dorvotro.iotms.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.home.LoginFragment;
import com.dorvotro.iotms.home.LoginMobileFragment;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The launcher: it shows the splash, then the app's first screen.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SplashFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void toMainUi() {
        if (AppUtils.isLogin()) {
            toMainTabs();
        } else {
            toLogin();
        }
    }

    /**
     * Opens the login form the saved login type names. Its writers save it as "show the SMS form":
     * the password form's switch saves true, the SMS form's saves false.
     */
    private void toLogin() {
        loadRootFragment(R.id.fl_container, SharedPreferencesUtils.get().getLoginType()
                ? LoginMobileFragment.newInstance() : LoginFragment.newInstance());
    }

    /**
     * Opens the main tabs in place of the splash or the login form. The main tabs join in a later
     * issue; until then the screen shown is only removed.
     */
    public void toMainTabs() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (top != null) {
            getSupportFragmentManager().beginTransaction().remove(top).commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getEventId()) {
            case 101:
                // Logged in; AppBizService has kept the token.
                toMainTabs();
                break;
            case 102:
                // The form's switch has saved the other login type.
                toLogin();
                break;
            case 103:
                AppBizService.get().setToken("");
                DataManager.get().clear();
                toLogin();
                break;
        }
    }
}

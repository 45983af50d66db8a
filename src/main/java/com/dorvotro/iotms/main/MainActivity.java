package com.dorvotro.iotms.main;

import android.os.Bundle;

import com.dorvotro.iotms.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The launcher: it shows the splash, then the app's first screen.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SplashFragment.newInstance());
        }
    }

    public void toMainUi() {
    }
}

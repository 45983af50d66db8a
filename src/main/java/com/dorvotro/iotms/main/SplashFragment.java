/*
 * Splash screen whose skip button asks the hosting MainActivity to move on to the main UI. If the
 * fragment is attached to any other activity, the tap does nothing.
 */
package com.dorvotro.iotms.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;

public class SplashFragment extends BaseFragment {
    @Override
    protected String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_fragment, container, false);
        view.findViewById(R.id.skip).setOnClickListener(v -> toMainUi());
        return view;
    }

    public void toMainUi() {
        FragmentActivity activity = getActivity();
        // The instanceof check also covers the fragment being detached, because getActivity then
        // returns null and the test fails.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).toMainUi();
        }
    }

    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment f = new SplashFragment();
        f.setArguments(args);
        return f;
    }
}

/*
 * Base fragment that logs when a page starts and stops being tracked: attaching starts tracking
 * for this fragment and ends it for the fragment below it in the stack, and detaching does the
 * reverse. The mTracking flag keeps each start and end from being logged twice in a row.
 * Subclasses give the page name, and with an empty name nothing is tracked. isAlive tells whether
 * the fragment can still do UI work.
 */
package com.dorvotro.iotms.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.template.apptemplate.component.utils.LogUtils;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFragment extends SwipeBackFragment {

    protected Activity mActivity;

    /**
     * 防止重複统计时长
     */
    private boolean mTracking;

    private static final String TAG = "BaseFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }


    public final boolean isAlive() {
        Activity activity = getActivity();
        // False when the host activity is gone or finishing, or the fragment is being removed, is
        // detached or is not added.
        return !(activity == null || activity.isFinishing()) && !isRemoving() && !isDetached() &&
                isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        startTrack();
    }

    @Override
    public void onDetach() {
        endTrack();
        super.onDetach();
    }

    public void startTrack() {
        // getPreFragment gives the fragment under this one in the Fragmentation stack; only one
        // that is a BaseFragment is paused.
        SupportFragment preFragment = getPreFragment();
        if (preFragment instanceof BaseFragment) {
            ((BaseFragment) preFragment).endTrackPassive();
        }
        startTrackPassive();
    }

    public void startTrackPassive() {
        if (mTracking) {
            return;
        }
        // An empty name leaves mTracking false, so a later start tries again.
        if (TextUtils.isEmpty(getPageName())) {
            LogUtils.w(TAG, "startTrack(), pageName is empty, not track.");
            return;
        }
        LogUtils.i(TAG, "startTrack() " + getPageName());
        mTracking = true;
    }

    public void endTrack() {
        // Mirrors startTrack in reverse: this page ends first, then the page below resumes.
        endTrackPassive();
        SupportFragment preFragment = getPreFragment();
        if (preFragment instanceof BaseFragment) {
            ((BaseFragment) preFragment).startTrackPassive();
        }
    }

    public void endTrackPassive() {
        if (!mTracking) {
            return;
        }
        if (TextUtils.isEmpty(getPageName())) {
            LogUtils.w(TAG, "endTrack(), pageName is empty, not track.");
            return;
        }
        LogUtils.i(TAG, "endTrack() " + getPageName());
        mTracking = false;
    }


    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    protected abstract String getPageName();

}

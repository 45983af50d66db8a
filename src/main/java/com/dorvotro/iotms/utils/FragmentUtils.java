package com.dorvotro.iotms.utils;

import android.app.Activity;

import com.dorvotro.iotms.main.StartFragmentEvent;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

public class FragmentUtils {

    /**
     * The main tabs start the fragment on top of the stack; without them the post is dropped.
     */
    public static void start(SupportFragment fragment) {
        EventBus.getDefault().post(new StartFragmentEvent(fragment));
    }

    public static void pop(Activity activity) {
        if (activity instanceof SupportActivity) {
            ((SupportActivity) activity).pop();
        } else {
            activity.onBackPressed();
        }
    }

    public static void pop(SupportFragment fragment) {
        fragment.pop();
    }
}

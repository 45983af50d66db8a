/*
 * Carries a fragment that MainTabFragment starts above its tab host when it receives this event on
 * the bus.
 */
package com.dorvotro.iotms.main;

import me.yokeyword.fragmentation.SupportFragment;

public class StartFragmentEvent {
    public SupportFragment mTargetFragment;

    public StartFragmentEvent(SupportFragment targetFragment) {
        mTargetFragment = targetFragment;
    }
}

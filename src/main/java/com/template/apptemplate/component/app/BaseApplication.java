/*
 * In onCreate, registers one activity lifecycle listener that counts started activities. When the
 * count goes from 0 to 1, it tells every registered callback the app entered the foreground; when
 * it falls from 1 to 0, the background.
 */
package com.template.apptemplate.component.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the started activities and tells the registered callbacks when the app enters the
 * foreground (0 to 1) or the background (1 to 0).
 */
public class BaseApplication extends Application {

    public interface ApplicationCallbacks {
        void onApplicationEnterForeground(Application application);

        void onApplicationEnterBackground(Application application);
    }

    private final List<ApplicationCallbacks> mCallbacks = new ArrayList<>();
    private int mStartedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count. When switching screens, the new
                // activity starts before the old one stops, so the count goes 1, 2, 1 and no event
                // fires.
                if (mStartedCount++ == 0) {
                    // Iterating over a copy lets a callback register another callback without a
                    // ConcurrentModificationException.
                    for (ApplicationCallbacks cb : new ArrayList<>(mCallbacks)) {
                        cb.onApplicationEnterForeground(BaseApplication.this);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement means the event fires when the last started activity stops.
                if (--mStartedCount == 0) {
                    for (ApplicationCallbacks cb : new ArrayList<>(mCallbacks)) {
                        cb.onApplicationEnterBackground(BaseApplication.this);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * A callback added before onCreate still hears every later transition. The same object added
     * twice is notified twice.
     */
    public void registerApplicationCallbacks(ApplicationCallbacks callbacks) {
        mCallbacks.add(callbacks);
    }
}

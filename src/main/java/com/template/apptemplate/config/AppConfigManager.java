/*
 * Holds app configuration as string values grouped into named sections, each section a nested
 * ConfigManager inside mConfig. After initialize registers a local broadcast receiver, an update
 * intent carries a section-to-key-to-value map that is merged into the sections on the main thread
 * once its queue goes idle, after which every registered ConfigChangeListener is called. Typed
 * getters read the stored string and parse it, falling back to the given default when the key is
 * missing or unparsable.
 */
package com.template.apptemplate.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.template.apptemplate.AppContext;
import com.template.apptemplate.component.utils.LogUtils;
import com.template.apptemplate.component.utils.ThreadUtils;
import com.template.apptemplate.constant.AppBroadcastEvent;

import java.util.ArrayList;
import java.util.Map;

public class AppConfigManager {

    private static final String TAG = "AppConfigManager";

    private final ConfigManager mConfig;

    private final BroadcastReceiver mUpdateReceiver;

    private final ArrayList<ConfigChangeListener> mConfigChangeListeners;

    public AppConfigManager() {
        mConfig = new ConfigManager();
        mUpdateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is cast unchecked to the section map; a missing extra gives null,
                // which update ignores.
                @SuppressWarnings("unchecked")
                Map<String, Map<String, Object>> config = (Map<String, Map<String, Object>>) intent
                        .getSerializableExtra(AppBroadcastEvent.Config.EXTRA_CONFIG);
                update(config);
            }

        };

        mConfigChangeListeners = new ArrayList<ConfigChangeListener>();
    }

    /**
     * Until this runs, no update broadcast reaches the receiver, so getters see no stored values.
     */
    public void initialize() {
        final IntentFilter filter = new IntentFilter(AppBroadcastEvent.Config.ACTION_UPDATE_CONFIG);
        AppContext.get().getLocalBroadcastManager().registerReceiver(mUpdateReceiver, filter);
    }

    public String getString(final String section, final String key) {
        // Reading a section that does not exist yet creates it empty, so this returns null rather
        // than failing.
        return getSecondaryConfig(section).getString(key);
    }

    public String getString(final String section, final String key,
            final String defaultValue) {
        return getSecondaryConfig(section).getString(key, defaultValue);
    }

    public boolean getBoolean(final String section, final String key,
            final boolean defaultValue) {
        final String booleanStr = getString(section, key, null);
        if (booleanStr == null)
            return defaultValue;
        try {
            // parseBoolean returns true only for "true" in any letter case; any other text, such
            // as "yes" or "1", gives false rather than the default.
            return Boolean.parseBoolean(booleanStr);
        } catch (final ClassCastException e) {
            typeWarning(key, booleanStr, "Boolean", defaultValue, e);
        }
        return defaultValue;
    }

    public int getInt(final String section, final String key, final int defaultValue) {
        final String intStr = getString(section, key, null);
        if (intStr == null)
            return defaultValue;
        try {
            // Example: "42" gives 42, while "4.2" or "abc" throws NumberFormatException, is
            // logged, and the default is returned.
            return Integer.parseInt(intStr);
        } catch (final NumberFormatException e) {
            typeWarning(key, intStr, "Integer", defaultValue, e);
        }
        return defaultValue;
    }

    public long getLong(final String section, final String key, final long defaultValue) {
        final String longStr = getString(section, key, null);
        if (longStr == null)
            return defaultValue;
        try {
            return Long.parseLong(longStr);
        } catch (final NumberFormatException e) {
            typeWarning(key, longStr, "Long", defaultValue, e);
        }
        return defaultValue;
    }

    public float getFloat(final String section, final String key, final float defaultValue) {
        final String floatStr = getString(section, key, null);
        if (floatStr == null)
            return defaultValue;
        try {
            return Float.parseFloat(floatStr);
        } catch (final NumberFormatException e) {
            typeWarning(key, floatStr, "Float", defaultValue, e);
        }
        return defaultValue;
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        synchronized (mConfigChangeListeners) {
            mConfigChangeListeners.add(listener);
        }
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        synchronized (mConfigChangeListeners) {
            mConfigChangeListeners.remove(listener);
        }
    }

    /**
     * Returns a snapshot array, or null when empty, so listeners are called outside the lock and
     * can add or remove listeners during the callback without disturbing the loop.
     */
    private Object[] collectConfigChangeListeners() {
        synchronized (mConfigChangeListeners) {
            return mConfigChangeListeners.size() > 0 ?
                    mConfigChangeListeners.toArray() : null;
        }
    }

    /**
     * Double-checked creation: the first lookup avoids locking when the section exists, and the
     * second lookup under the lock keeps two threads from each putting a new section and one
     * losing its values.
     */
    private ConfigManager getSecondaryConfig(String section) {
        ConfigManager secondaryConfig = mConfig.getConfig(section);
        if (secondaryConfig == null) {
            synchronized (this) {
                secondaryConfig = mConfig.getConfig(section);
                if (secondaryConfig == null) {
                    mConfig.putConfig(section, secondaryConfig = new ConfigManager());
                }
            }
        }
        return secondaryConfig;
    }

    private void typeWarning(final String key, final Object value, final String toType,
            final Object defaultValue, final RuntimeException e) {
        Log.w(TAG, "Key " + key + " expected " + toType + " but value was \""
                + value + "\".  The default value " + defaultValue
                + " was returned.");
        Log.w(TAG, "Attempt to cast generated internal exception:", e);
    }

    /**
     * Null or empty maps are ignored, so no listener is notified for them.
     */
    private void update(final Map<String, Map<String, Object>> config) {
        if ((config == null) || config.isEmpty()) {
            return;
        }
        // Apply the new config once the main thread is idle.
        final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                performUpdate(config);
                notifyUpdate();
                // Returning false removes the idle handler after one run.
                return false;
            }
        };
        if (ThreadUtils.isMainThread()) {
            Looper.myQueue().addIdleHandler(idleHandler);
        } else {
            // From another thread the idle handler is added by a runnable posted at the front of
            // this handler's queue, because Looper.myQueue inside run refers to the queue of the
            // thread that runs it.
            AppContext.get().getDefaultMainHandler().postAtFrontOfQueue(
                    new Runnable() {

                        @Override
                        public void run() {
                            Looper.myQueue().addIdleHandler(idleHandler);
                        }
                    });
        }
    }

    /**
     * Merges rather than replaces: keys absent from the update keep their old values, and each
     * value is stored as its toString, e.g. Integer 5 becomes "5".
     */
    private void performUpdate(Map<String, Map<String, Object>> config) {
        try {
            for (Map.Entry<String, Map<String, Object>> sections : config.entrySet()) {
                String sectionName = sections.getKey();
                Map<String, Object> section = sections.getValue();
                if (section == null) continue;
                for (Map.Entry<String, Object> entry : section.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if ((key != null) && (value != null)) {
                        getSecondaryConfig(sectionName).putString(key, value.toString());
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure is logged and swallowed, so queueIdle still calls notifyUpdate; entries
            // applied before the failure stay applied.
            LogUtils.w(TAG, "exception occurs when update config.", t);
        }
    }

    private void notifyUpdate() {
        Object[] listeners = collectConfigChangeListeners();
        if (listeners != null) {
            for (Object listener : listeners) {
                ((ConfigChangeListener) listener).onConfigChange(this);
            }
        }
    }

    public static interface ConfigChangeListener {

        void onConfigChange(AppConfigManager config);

    }

}

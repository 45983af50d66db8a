/*
 * Hands out SharedPreferences files whose names are built from the package name, an optional group
 * and an optional name, and opens them all with one shared mode. Each retrieval records its group
 * and name, and once a positive per-group limit is set, retrieving more distinct names in one
 * group than the limit throws IllegalStateException. Mode and limit can each be set once, and only
 * before the first retrieval, because mPrefRetrieved flips on the first get.
 */
package com.template.apptemplate.component.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;


public class PreferenceManager {
    private static final String PREFERENCE_SUFFIX = "_preferences";

    private final Context mContext;

    /**
     * Maps each group, with null for global, to the distinct names retrieved in it, where null
     * stands for the group's default file.
     */
    private final HashMap<String, HashSet<String>> mPrefRecords;

    private int mPrefMode;
    private final AtomicBoolean mPrefModeSet;
    private int mPrefLimit;
    private final AtomicBoolean mPrefLimitSet;
    private boolean mPrefRetrieved;

    public PreferenceManager(Context context) {
        mPrefRecords = new HashMap<String, HashSet<String>>();
        mPrefRetrieved = false;

        mPrefMode = Context.MODE_PRIVATE;
        mPrefModeSet = new AtomicBoolean(false);

        // -1 means no limit; only positive values are enforced.
        mPrefLimit = -1;
        mPrefLimitSet = new AtomicBoolean(false);

        // Stores the application context rather than the passed one, so an activity handed in is
        // not retained here.
        mContext = context.getApplicationContext();
    }

    public SharedPreferences getSharedPreference(final String prefGroup,
            final String prefName) {
        return obtainSharedPreference(prefGroup, prefName);
    }

    public SharedPreferences getDefaultSharedPreference(final String prefGroup) {
        return obtainSharedPreference(prefGroup, null);
    }

    public SharedPreferences getGlobalSharedPreference(final String prefName) {
        return obtainSharedPreference(null, prefName);
    }

    public SharedPreferences getGlobalDefaultSharedPreference() {
        return obtainSharedPreference(null, null);
    }

    private SharedPreferences obtainSharedPreference(
            final String prefGroup, final String prefName) {

        // Setting this first locks out any later setPreferenceMode or setPreferenceLimit call.
        mPrefRetrieved = true;

        addPreferenceRecord(prefGroup, prefName);

        return mContext.getSharedPreferences(
                getPreferenceFileName(prefGroup, prefName), mPrefMode);
    }

    /**
     * Example: package "com.example", group "user", name "cache" gives
     * "com.example_preferences_user_cache"; with both empty or null it is
     * "com.example_preferences".
     */
    private String getPreferenceFileName(String group, String name) {
        String preferenceName = mContext.getPackageName() + PREFERENCE_SUFFIX;
        if (!TextUtils.isEmpty(group)) {
            preferenceName += "_" + group;
        }

        if (!TextUtils.isEmpty(name)) {
            preferenceName += "_" + name;
        }

        return preferenceName;
    }

    public void setPreferenceMode(int flag) {
        // getAndSet makes a second call throw even when two threads race on the first call.
        if (mPrefModeSet.getAndSet(true))
            throw new IllegalStateException("Preference mode has already been set.");

        if (mPrefRetrieved)
            throw new IllegalStateException("Preference mode can only be set before retrieve.");

        mPrefMode = flag;
    }

    public void setPreferenceLimit(int limit) {
        if (mPrefLimitSet.getAndSet(true))
            throw new IllegalStateException("Preference limit has already been set.");

        if (mPrefRetrieved)
            throw new IllegalStateException("Preference limit can only be set before retrieve.");

        mPrefLimit = limit;
        if (mPrefLimit > 0) {
            synchronized (mPrefRecords) {
                for (HashSet<String> prefNames : mPrefRecords.values()) {
                    if (prefNames.size() > mPrefLimit)
                        throwLimitException();
                }
            }
        }
    }

    /**
     * Example with limit 2: names "a" and "b" in group "user" pass, a third distinct name throws,
     * while retrieving "a" again does not grow the set.
     */
    private void addPreferenceRecord(String prefGroup, String prefName) {
        synchronized (mPrefRecords) {
            HashSet<String> prefNames = mPrefRecords.get(prefGroup);
            if (prefNames == null) {
                mPrefRecords.put(prefGroup, prefNames = new HashSet<String>());
            }
            prefNames.add(prefName);

            if ((mPrefLimit > 0) && (prefNames.size() > mPrefLimit))
                throwLimitException();
        }
    }

    private void throwLimitException() {
        throw new IllegalStateException(
                "Preference records have exceeded the limit " + mPrefLimit);
    }
}

/*
 * Wraps a Bundle behind a read-write lock so many threads can read typed values at once while
 * writes get exclusive access. Nested ConfigManager instances are stored as Parcelable values
 * under a key, which lets AppConfigManager keep one per section, and the whole tree can be written
 * to and rebuilt from a Parcel. saveState and restoreState copy the entries out of and back into
 * the Bundle.
 */
package com.template.apptemplate.config;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConfigManager implements Parcelable {

    /**
     * Guards every access to mBundle; getters take the read lock, while putters and restoreState
     * take the write lock.
     */
    private final ReentrantReadWriteLock mLock;
    private final Bundle mBundle;

    public ConfigManager() {
        mLock = new ReentrantReadWriteLock();
        mBundle = new Bundle();
    }

    protected ConfigManager(Parcel in) {
        mLock = new ReentrantReadWriteLock();
        // Passing this class's loader lets the Bundle rebuild nested ConfigManager values when
        // they are read.
        Bundle bundle = in.readBundle(ConfigManager.class.getClassLoader());
        mBundle = bundle != null ? bundle : new Bundle();
    }

    public String getString(String key) {
        mLock.readLock().lock();
        try {
            return mBundle.getString(key);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public String getString(String key, String def) {
        mLock.readLock().lock();
        try {
            // Bundle.getString with a default exists only from API 12; older releases read the raw
            // value and cast it, and a non-string value lands in the ClassCastException branch and
            // returns def.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                return mBundle.getString(key, def);
            } else {
                Object value = mBundle.get(key);
                return value == null ? def : (String) value;
            }
        } catch (ClassCastException e) {
            return def;
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Like the other typed getters, returns def when the key is missing or holds a value of
     * another type.
     */
    public boolean getBoolean(String key, boolean def) {
        mLock.readLock().lock();
        try {
            return mBundle.getBoolean(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public byte getByte(String key, byte def) {
        mLock.readLock().lock();
        try {
            return mBundle.getByte(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public short getShort(String key, short def) {
        mLock.readLock().lock();
        try {
            return mBundle.getShort(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public int getInt(String key, int def) {
        mLock.readLock().lock();
        try {
            return mBundle.getInt(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public long getLong(String key, long def) {
        mLock.readLock().lock();
        try {
            return mBundle.getLong(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public float getFloat(String key, float def) {
        mLock.readLock().lock();
        try {
            return mBundle.getFloat(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public double getDouble(String key, double def) {
        mLock.readLock().lock();
        try {
            return mBundle.getDouble(key, def);
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Returns null when the key is missing; a Parcelable of another class stored under the key
     * would make the cast throw.
     */
    public ConfigManager getConfig(String key) {
        mLock.readLock().lock();
        try {
            return (ConfigManager) mBundle.getParcelable(key);
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * A null val is stored as a null entry, so getString(key, def) then returns def on every
     * release path.
     */
    public void putString(String key, String val) {
        mLock.writeLock().lock();
        try {
            mBundle.putString(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putBoolean(String key, boolean val) {
        mLock.writeLock().lock();
        try {
            mBundle.putBoolean(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putByte(String key, byte val) {
        mLock.writeLock().lock();
        try {
            mBundle.putByte(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putShort(String key, short val) {
        mLock.writeLock().lock();
        try {
            mBundle.putShort(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putInt(String key, int val) {
        mLock.writeLock().lock();
        try {
            mBundle.putInt(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putLong(String key, long val) {
        mLock.writeLock().lock();
        try {
            mBundle.putLong(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putFloat(String key, float val) {
        mLock.writeLock().lock();
        try {
            mBundle.putFloat(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void putDouble(String key, double val) {
        mLock.writeLock().lock();
        try {
            mBundle.putDouble(key, val);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Plain values and nested configs share one Bundle, so a key reused for both replaces the
     * earlier entry.
     */
    public void putConfig(String key, ConfigManager config) {
        mLock.writeLock().lock();
        try {
            mBundle.putParcelable(key, config);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public Parcelable saveState() {
        mLock.readLock().lock();
        try {
            // Returns a new Bundle with the current entries, taken under the read lock, so later
            // writes here do not change the saved state's set of keys.
            return new Bundle(mBundle);
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Null or empty state is ignored and the current entries remain; any other state replaces all
     * entries at once under the write lock, and a non-Bundle Parcelable fails the cast with
     * ClassCastException.
     */
    public void restoreState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        if(bundle == null || bundle.isEmpty()) {
            return;
        }

        mLock.writeLock().lock();
        try {
            mBundle.clear();
            mBundle.putAll(bundle);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        mLock.readLock().lock();
        try {
            // Only the Bundle is written, which matches what the Parcel constructor reads back.
            mBundle.writeToParcel(dest, flags);
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Required by the Parcelable contract; createFromParcel goes through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ConfigManager> CREATOR = new Parcelable.Creator<ConfigManager>() {

        @Override
        public ConfigManager createFromParcel(final Parcel in) {
            return new ConfigManager(in);
        }

        @Override
        public ConfigManager[] newArray(final int size) {
            return new ConfigManager[size];
        }
    };

}

/*
 * Keeps a set of on/off user settings in static Boolean fields backed by the app's global default
 * shared preferences. Each getter loads its value from the preference store on the first call and
 * caches it, so later reads come from the field. Each setter updates the cached field first and
 * then writes the preference with apply(). Once a value is cached, only these setters keep the
 * field and the stored preference in step.
 */
package com.dorvotro.iotms.application;

import com.template.apptemplate.AppContext;

public class Settings {
	/**
	 * Preference keys; each getter and its matching setter use the same constant, so changing one
	 * string moves that setting to a new stored entry.
	 */
	public static final String KEY_ENABLE_IMAGE_ONLY_WIFI = "key_enable_image_only_wifi";

	public static final String KEY_ENABLE_PLAY_ONLY_WIFI = "key_enable_play_only_wifi";

	public static final String KEY_CUR_VERSION = "key_cur_version";
	public static final String KEY_ENABLE_ISNIGHT = "key_daynight_enable";
	public static final String KEY_SCREEN_LOCK = "key_screen_lock";
	public static final String KEY_DANMU_ENABLE = "key_danmu_enable";

	public static final String KEY_POPUP_NOTES = "key_popup_notes";

	/**
	 * Boxed Boolean rather than boolean, so null can mean "not loaded yet" and trigger the lazy
	 * read in the getter.
	 */
	private static Boolean mEnableImageOnlyWifi;
	private static Boolean mEnableIsNight;
	private static Boolean mOrientationLock;
	private static Boolean mDanmuEnable;
	private static Boolean mEnablePlayOnlyWifi;
	private static Boolean mPopupNotes;

	public static Boolean getEnableImageOnlyWifi() {
		if (mEnableImageOnlyWifi == null) {
			// Falls back to false when the key has never been written.
			mEnableImageOnlyWifi = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getBoolean(KEY_ENABLE_IMAGE_ONLY_WIFI, false);
		}
		return mEnableImageOnlyWifi;
	}
	
	public static void setEnableImageOnlyWifi(boolean enable) {
		// The cache is set before apply(), so a get right after this call returns the new value
		// even though apply() writes to disk asynchronously.
		mEnableImageOnlyWifi = enable;
		AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
		.edit().putBoolean(KEY_ENABLE_IMAGE_ONLY_WIFI, enable).apply();
	}

    /**
     * 是否选中软件背景设置为夜间模式
     */
	public static Boolean getEnableIsNight() {
		if (mEnableIsNight == null) {
			mEnableIsNight = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
					.getBoolean(KEY_ENABLE_ISNIGHT, false);
		}
		return mEnableIsNight;
	}
	
	public static void setEnableIsNight(boolean enable) {
		mEnableIsNight = enable;
		AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
		.edit().putBoolean(KEY_ENABLE_ISNIGHT, enable).apply();
	}

    /**
     * 是否选中屏幕方向锁定
     */
	public static Boolean getOrientationLock() {
		if (mOrientationLock == null) {
			mOrientationLock = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
					.getBoolean(KEY_SCREEN_LOCK, false);
		}
		return mOrientationLock;
	}
	
	public static void setLockOrientation(boolean enable) {
		mOrientationLock = enable;
		AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
		.edit().putBoolean(KEY_SCREEN_LOCK, enable).apply();
	}

	public static Boolean getDanmuEnable() {
		if (mDanmuEnable == null) {
			mDanmuEnable = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
					.getBoolean(KEY_DANMU_ENABLE, false);
		}
		return mDanmuEnable;
	}
	
	public static void setDanmuEnable(boolean enable) {
		mDanmuEnable = enable;
		AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
		.edit().putBoolean(KEY_DANMU_ENABLE, enable).apply();
	}

	public static Boolean getEnablePlayOnlyWifi() {
		if (mEnablePlayOnlyWifi == null) {
			// Unlike most flags here, this one defaults to true when nothing is stored.
			mEnablePlayOnlyWifi = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getBoolean(KEY_ENABLE_PLAY_ONLY_WIFI, true);
		}
		return mEnablePlayOnlyWifi;
	}
	
	/**
	 * This setter is not static like the others, so it has to be called on a Settings instance; it
	 * still updates the shared static cache.
	 */
	public void setEnablePlayOnlyWifi(boolean enable) {
		mEnablePlayOnlyWifi = enable;
		AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
		.edit().putBoolean(KEY_ENABLE_PLAY_ONLY_WIFI, enable).apply();
	}

    public static Boolean getPopupNotes() {
        if (mPopupNotes == null) {
            // Defaults to true when the key is absent.
            mPopupNotes = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference().getBoolean(KEY_POPUP_NOTES, true);
        }
        return mPopupNotes;
    }

    public static void setPopupNotes(boolean enable) {
        mPopupNotes = enable;
        AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference()
                .edit().putBoolean(KEY_POPUP_NOTES, enable).apply();
    }
}

package com.dorvotro.iotms.utils;

import android.content.Context;

import java.io.File;

/**
 * Measures and clears the app's internal cache folder.
 */
public class DataCleanManager {

    /**
     * The size of everything under dir, formatted by FileUtils.getFormatSize (for example 1.5MB).
     */
    public static String getCacheSizeMB(File dir) throws Exception {
        return FileUtils.getFormatSize(getFolderSize(dir));
    }

    /**
     * Deletes the contents of the app's cache folder; the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}

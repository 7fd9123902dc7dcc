/*
 * Each method hands one folder to FileUtils.delFilesFromPath, which removes everything inside it
 * recursively but keeps the folder itself.
 */
package com.renratia.zhufudashi.utils.fielutil;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache and file folders.
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        FileUtils.delFilesFromPath(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        // When there is no external cache folder, getExternalCacheDir returns null, and
        // delFilesFromPath then deletes nothing.
        FileUtils.delFilesFromPath(context.getExternalCacheDir());
    }

    public static void cleanFiles(Context context) {
        FileUtils.delFilesFromPath(context.getFilesDir());
    }

    public static void cleanCustomCache(String path) {
        FileUtils.delFilesFromPath(new File(path));
    }
}

package com.renratia.zhufudashi.utils.htpp;

import android.os.Environment;

import java.io.File;

/**
 * The app's own folder on external storage, where downloaded pictures go.
 */
public class PathInfo {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zhufudashi";
    }

    public static void createAllPath() {
        File dir = new File(getRootPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}

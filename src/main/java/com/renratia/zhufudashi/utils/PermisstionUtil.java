package com.renratia.zhufudashi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermisstionUtil {
    /**
     * Not 1024: MNVideoPlayActivity starts a download when a 1024 request is granted.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Asks for the storage permission when it is not granted yet.
     */
    public static void requestPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }
}

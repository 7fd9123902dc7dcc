/*
 * Gathers stateless helpers: reading an asset as text, the device's ANDROID_ID, random
 * alphanumeric strings, a timestamp for file names such as DownloadTaskWeb's, and opening the
 * full-screen ad screen when SplashActivity's time flag is set. Apart from the CHARS alphabet, no
 * helper keeps state between calls.
 */
package com.renratia.zhufudashi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.activity.GDTFullScreenADActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class TimeControlUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * The whole asset as UTF-8 text, or null when it can't be read.
     */
    public static String readAssets(Context context, String name) {
        try {
            InputStream is = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            // All bytes are collected before decoding, so a multi-byte character split across two
            // reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDevicesID(Context context) {
        // Reads the per-device id from secure settings, which needs no permission.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * length random letters and digits.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // CHARS has 26 + 26 + 10 = 62 characters, so nextInt gives 0..61 and each character is
            // equally likely; a length of 0 or less skips the loop and gives an empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The current time as yyyyMMddHHmmss, for file names.
     */
    public static String getCurrentTime() {
        // A new SimpleDateFormat per call means the background download thread shares no formatter
        // with other callers.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * With the time control on, opens the full-screen ad over the given screen.
     */
    public static void aDLoadFailStartSplashADActivity(Activity activity) {
        // istime is only set in SplashActivity.onCreate; while it is false, nothing is started and
        // the caller stays as it is.
        if (SplashActivity.istime) {
            activity.startActivity(new Intent(activity, GDTFullScreenADActivity.class));
        }
    }
}

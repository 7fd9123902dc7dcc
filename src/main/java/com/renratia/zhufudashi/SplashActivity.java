package com.renratia.zhufudashi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.renratia.zhufudashi.activity.GDTFullScreenADActivity;
import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.videowallper.model.SplashModle;

/**
 * Launcher. Sets the time control flag istime and the brand flag isverson, then opens the
 * full-screen ad when istime is set, else MainActivity.
 */
public class SplashActivity extends BaseActivity {
    /**
     * True once the days since the first start reach SplashModle's timectl.
     */
    public static boolean istime;
    /**
     * True when the device brand is in SplashModle's version list.
     */
    public static boolean isverson;
    private static final String FIRST_TIME = "firsttime";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreUtils.init(this);
        long now = System.currentTimeMillis();
        long first = SharedPreUtils.getLong(FIRST_TIME, 0);
        if (first == 0) {
            first = now;
            SharedPreUtils.putLong(FIRST_TIME, first);
        }
        istime = (now - first) / DAY >= Integer.parseInt(SplashModle.getSplashModle().getTimectl());
        isverson = SplashModle.getSplashModle().getVersion().contains(getDeviceBrand().toLowerCase());
        if (istime) {
            startActivity(new Intent(this, GDTFullScreenADActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}

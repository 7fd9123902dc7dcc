/*
 * Checks the launch path. The launcher activity must be SplashActivity, already finishing, and it
 * must start MainActivity directly, or GDTFullScreenADActivity when the stored first start is ten
 * days back. With no ad shown, the ad screen then starts MainActivity and finishes. The static
 * flags are read after each start: istime follows the ten-day age, and isverson follows the device
 * brand.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.renratia.zhufudashi.activity.GDTFullScreenADActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: the launcher's SplashActivity, its time and brand flags, and the no-ad chain to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, so 10 * DAY is 864,000,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    /** Starts the launcher activity with the first start that many milliseconds back (0: none yet). */
    private Activity splash(long back) throws Exception {
        // With back 0 nothing is written, so the app sees no first start.
        if (back > 0) {
            // commit() writes before it returns, so the value is in place when SplashActivity
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                    .putLong("firsttime", System.currentTimeMillis() - back).commit();
        }
        Activity splash = AppRun.open(AppRun.launcher());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstStartOpensMain() throws Exception {
        Activity main = AppRun.next(splash(0));
        assertTrue(main instanceof MainActivity);
        assertFalse(SplashActivity.istime);
        assertFalse(SplashActivity.isverson);
    }

    @Test
    public void tenDaysOnOpensAdsThenMain() throws Exception {
        Activity ad = AppRun.next(splash(10 * DAY));
        assertTrue(SplashActivity.istime);
        assertTrue(ad instanceof GDTFullScreenADActivity);
        // The ad screen starts MainActivity later, so peek waits without taking the intent, and
        // the next line takes it.
        AppRun.waitFor(() -> shadowOf(ad).peekNextStartedActivity() != null, 5000);
        Intent main = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void underTenDaysOpensMain() throws Exception {
        // 864,000,000 − 60,000 = 863,940,000 ms, one minute short of ten days, which gives no ad.
        Activity main = AppRun.next(splash(10 * DAY - 60_000));
        assertFalse(SplashActivity.istime);
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void brandInVersionListSetsIsverson() throws Exception {
        // BRAND is static, so the real value is kept here and put back in finally for the tests
        // that follow.
        String brand = Build.BRAND;
        try {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "OPPO");
            // Each splash sets isverson afresh: OPPO makes it true, samsung false.
            splash(0);
            assertTrue(SplashActivity.isverson);
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
            splash(0);
            assertFalse(SplashActivity.isverson);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }
}

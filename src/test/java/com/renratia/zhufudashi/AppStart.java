package com.renratia.zhufudashi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start (not one of the tests, which surefire's default names leave out): the content
 * stand-in, the launcher intent, each started screen followed to MainActivity, what it shows
 * printed and written to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppRun.server();
        Activity screen = AppRun.open(AppRun.launcher());
        while (!(screen instanceof MainActivity)) {
            System.out.println("started " + screen.getClass().getSimpleName());
            screen = AppRun.next(screen);
        }
        Thread.sleep(1500);
        AppRun.waitFor(() -> true, 0);
        System.out.println("MainActivity shows: " + AppRun.texts(screen.getWindow().getDecorView()));
        System.out.println("picture: " + AppRun.png(screen, "start").getAbsolutePath());
    }
}

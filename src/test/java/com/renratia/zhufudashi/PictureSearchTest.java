/*
 * Checks the picture search screen. Opening SearchSougouPicActivity must fill the list with a
 * first page of 48 results, and scrolling to the end must add the rest. A tap on a result must
 * open PicActivity with that result's URL, and a further scroll must only show the no-data toast.
 * The second test checks two failures: a refused connection toasts 加载失败 and leaves the list empty,
 * and an HTML page with no results toasts 抱歉！暂无数据.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.zhufudashi.activity.PicActivity;
import com.renratia.zhufudashi.fragment.SearchSougouPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 13: picture search for 祝福, 48 a page at the end of the grid, a result's picture, the empty and failed answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSearchTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own intent.
     */
    private final Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchSougouPicActivity.class);

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void resultsPagesAndEmptyPage() throws Exception {
        Activity activity = AppRun.open(search);
        RecyclerView grid = activity.findViewById(R.id.list);
        // The wait ends at exactly 48, one full first page.
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 48, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.png(activity, "search");
        // The stand-in has 60 pictures for 祝福: start 48 brings 12, start 96 none.
        AppRun.toEnd(grid);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 60, 5000);
        // A tap on the 50th result shows its picture.
        AppRun.cell(grid, 49).performClick();
        Activity picture = AppRun.next(activity);
        assertTrue(picture instanceof PicActivity);
        // Index 49 gives a URL ending in 50.jpg, so results are numbered from 1.
        assertEquals("http://pic.sogou.com/p/50.jpg", picture.getIntent().getStringExtra("url"));
        // The toast here comes from the empty page, and the count must not change from 60.
        AppRun.toEnd(grid);
        AppRun.waitFor(() -> "抱歉！暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(60, grid.getAdapter().getItemCount());
    }

    @Test
    public void failureToasts() throws Exception {
        try (AutoCloseable refused = AppRun.refused()) {
            RecyclerView grid = AppRun.open(search).findViewById(R.id.list);
            // A refused connection is given 10 seconds, twice the other waits.
            AppRun.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertEquals(0, grid.getAdapter().getItemCount());
        }
        // An HTML page parses to no results, so it gives the no-data toast, not 加载失败.
        try (AutoCloseable page = AppRun.answer("<html>busy</html>")) {
            AppRun.open(search);
            AppRun.waitFor(() -> "抱歉！暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000);
        }
    }
}

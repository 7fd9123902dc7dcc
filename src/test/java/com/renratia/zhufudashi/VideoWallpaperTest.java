/*
 * Checks the video wallpaper screens. VideoZuiXinFragment shows 12 videos at once, and each scroll
 * to its end adds 12 more. A tap starts MNVideoPlayActivity with the cell's title and a video URL.
 * The player's download button must save one mp4 named after the title and then start the live
 * wallpaper change. A tap on an author opens AuthorDetaiActivity, which lists that author's 8
 * works, toasts on a "{}" answer and, after a refused first load, loads again on a pull at the
 * bottom.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.videowallper.activity.AuthorDetaiActivity;
import com.renratia.zhufudashi.videowallper.activity.MNVideoPlayActivity;
import com.renratia.zhufudashi.videowallper.fragment.VideoZuiXinFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Job 12: the wallpaper grid and its pages, playing and downloading a video, an author's works. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoWallpaperTest {
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        SharedPreUtils.init(RuntimeEnvironment.getApplication());
        // WRITE_EXTERNAL_STORAGE is granted before each test, since the download writes a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static int count(RecyclerView grid) {
        return grid.getAdapter().getItemCount();
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /** Taps the cell; returns the MNVideoPlayActivity intent it started, checked against what the cell shows. */
    private static Intent play(Activity from, RecyclerView grid, int i) {
        View cell = AppRun.cell(grid, i);
        cell.performClick();
        // getNextStartedActivity takes the intent off the queue, so each play sees only the intent
        // its own click started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MNVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text(cell, R.id.tv_title), intent.getStringExtra("vedio_title"));
        assertTrue(intent.getStringExtra("vedio_url").matches("http://wallpaper\\.example/video/\\d+\\.mp4"));
        return intent;
    }

    @Test
    public void gridPagesPlayAndDownload() throws Exception {
        VideoZuiXinFragment videos = AppRun.host(new VideoZuiXinFragment());
        Activity host = videos.requireActivity();
        RecyclerView grid = videos.requireView().findViewById(R.id.gride);
        // No wait is needed: the first 12 are in place as soon as the fragment is hosted.
        assertEquals(12, count(grid));
        AppRun.toEnd(grid);
        // 12 + 12 = 24 after the second page.
        AppRun.waitFor(() -> count(grid) == 24, 5000);
        // Page 3 is past the end: the bundled list is added again.
        AppRun.toEnd(grid);
        AppRun.waitFor(() -> count(grid) == 36, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.png(host, "videos");

        Intent intent = play(host, grid, 0);
        Activity player = AppRun.open(intent);
        assertEquals(intent.getStringExtra("vedio_title"), text(player.getWindow().getDecorView(), R.id.tv_title));
        player.findViewById(R.id.btn_down).performClick();
        AppRun.waitFor(() -> "下载成功请在相册文件夹下中查看".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Files are matched by the title prefix and the .mp4 ending, and exactly one must match.
        File[] saved = new File(MNVideoPlayActivity.VIDEO_DOWNLOAD_FOLDER).listFiles(
                (dir, name) -> name.startsWith(intent.getStringExtra("vedio_title")) && name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        // Bytes 4 to 7 of an MP4 file hold the box type "ftyp", so the saved bytes are a video,
        // not an error page.
        assertArrayEquals("ftyp".getBytes(), Arrays.copyOfRange(Files.readAllBytes(saved[0].toPath()), 4, 8));
        // After saving, the player has started ACTION_CHANGE_LIVE_WALLPAPER.
        Intent wallpaper = shadowOf(player).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());

        // An error page in place of a page: the bundled list is added again.
        try (AutoCloseable errorPage = AppRun.answer("<html>busy</html>")) {
            AppRun.toEnd(grid);
            // 36 + 12 = 48.
            AppRun.waitFor(() -> count(grid) == 48, 5000);
        }
    }

    @Test
    public void authorWorksPagesAndPlay() throws Exception {
        VideoZuiXinFragment videos = AppRun.host(new VideoZuiXinFragment());
        RecyclerView grid = videos.requireView().findViewById(R.id.gride);
        View cell = AppRun.cell(grid, 0);
        cell.findViewById(R.id.tv_author).performClick();
        Intent intent = shadowOf(videos.requireActivity()).getNextStartedActivity();
        assertEquals(AuthorDetaiActivity.class.getName(), intent.getComponent().getClassName());
        // The uid must be 9001, 9002 or 9003.
        assertTrue(intent.getStringExtra("uid").matches("900[123]"));

        // Each author of the stand-in has 8 works: page 1 holds them all, page 2 adds none.
        Activity author = AppRun.open(intent);
        RecyclerView works = author.findViewById(R.id.list);
        AppRun.waitFor(() -> count(works) == 8, 5000);
        for (int i = 0; i < 8; i++) {
            // Every work carries the same author as the cell that was tapped.
            assertEquals(text(cell, R.id.tv_author), text(AppRun.cell(works, i), R.id.tv_author));
        }
        AppRun.toEnd(works);
        // With no count change to wait for, the test sleeps a fixed second and then calls waitFor
        // with a condition that holds at once, before the count is read.
        Thread.sleep(1000);
        AppRun.waitFor(() -> true, 0);
        assertEquals(8, count(works));
        play(author, works, 7);

        try (AutoCloseable noData = AppRun.answer("{}")) {
            AppRun.open(intent);
            // A "{}" answer holds no list and gives the server error toast.
            AppRun.waitFor(() -> "抱歉,服务器异常".equals(ShadowToast.getTextOfLatestToast()), 5000);
        }

        // A failed first page is asked for again by the next pull at the bottom.
        AuthorDetaiActivity failed;
        try (AutoCloseable refused = AppRun.refused()) {
            failed = (AuthorDetaiActivity) AppRun.open(intent);
            // The first load fails while connections are refused, and the wait ends when the
            // latest dialog is no longer shown.
            AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        }
        // The try has already closed the refused answer, so this pull reaches the server, and all
        // 8 works must arrive.
        failed.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        RecyclerView again = failed.findViewById(R.id.list);
        AppRun.waitFor(() -> count(again) == 8, 5000);
    }
}

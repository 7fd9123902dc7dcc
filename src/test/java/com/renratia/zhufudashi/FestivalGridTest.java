/*
 * Drives the festival fragment ZhufuZilaioFragment3 and the daily fragment ZhufuZilaioFragment31
 * under Robolectric. Each test taps grid cells and checks the intent that each tap starts. Each
 * test hosts a fresh fragment through AppRun.host, reads its grid with grid() and takes the
 * started intent with started(), pairing every tap with one read. The embedded test follows a cell
 * into JrdetailActivity and opens that screen eight times to observe a shuffled order. It then
 * follows a row into Detail1Activity and the share page. The remote test points the proxy at its
 * own ContentServer and rewrites one served file between hosts, one rewrite per fallback.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.renratia.zhufudashi.activity.Detail1Activity;
import com.renratia.zhufudashi.activity.JrdetailActivity;
import com.renratia.zhufudashi.activity.MyADWebActivity;
import com.renratia.zhufudashi.activity.MyTPWebActivity;
import com.renratia.zhufudashi.fragment.ZhufuZilaioFragment3;
import com.renratia.zhufudashi.fragment.ZhufuZilaioFragment31;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contentserver.ContentServer;

/** Jobs 4 and 5: the festival grid (embedded or remote list) and the daily grid, and where a cell leads. */
@RunWith(RobolectricTestRunner.class)
public class FestivalGridTest {
    /**
     * Root folder served by the private ContentServer in remoteListAndFallbacks; JUnit deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Runs before every test; remoteListAndFallbacks later restores the proxy to this server's
        // port.
        AppRun.server();
    }

    private static GridView grid(Fragment f) {
        return f.requireView().findViewById(R.id.grideview);
    }

    private static Intent started(Fragment f) {
        // getNextStartedActivity removes the intent it returns, so a second call without a new tap
        // yields the next queued intent or null.
        return shadowOf(f.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void embeddedListRoutesByDescription() throws Exception {
        ZhufuZilaioFragment3 f = AppRun.host(new ZhufuZilaioFragment3());
        GridView grid = grid(f);
        // 34 is the size of the embedded list; remoteListAndFallbacks waits for this same count to
        // tell that the fallback took over.
        assertEquals(34, grid.getAdapter().getCount());
        assertEquals(Arrays.asList("元旦", "2023.01.01 星期天"), AppRun.row(grid, 0));
        // The app bar is visible on the embedded list; with istime set it is GONE, as the remote
        // test checks.
        assertEquals(View.VISIBLE, f.requireView().findViewById(R.id.appbar_layout).getVisibility());

        // Cell 5 routes to a web page: it starts MyADWebActivity with a text-file address in the
        // web extra, not the blessing list.
        AppRun.tap(grid, 5);
        Intent web = started(f);
        assertEquals(MyADWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://greetings.example/立春祝福语.txt", web.getStringExtra("web"));

        // Cell 0 routes to the blessing list instead, passing the JSON address as url and the
        // festival name as tag.
        AppRun.tap(grid, 0);
        Intent intent = started(f);
        assertEquals(JrdetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://greetings.example/元旦.json", intent.getStringExtra("url"));
        assertEquals("元旦", intent.getStringExtra("tag"));
        // Kept so that the empty-answer block below can reopen this festival after intent has been
        // reused for later screens.
        Intent festival = intent;
        Set<List<String>> orders = new HashSet<>();
        Activity detail = null;
        // Three rows have six possible orders; if each were equally likely, eight identical draws
        // would have chance (1/6)^7, about 3.6e-6.
        for (int n = 0; n < 8; n++) {
            detail = AppRun.open(intent);
            ListView shown = detail.findViewById(R.id.list);
            // Rows arrive asynchronously, so the test polls for up to 5000 ms until all three are
            // present before it reads them.
            AppRun.waitFor(() -> shown.getAdapter().getCount() == 3, 5000);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                rows.add(AppRun.row(shown, i).get(0));
                assertEquals("标签：元旦", AppRun.row(shown, i).get(1));
            }
            orders.add(rows);
        }
        // Compared as a set because any single order may be shuffled; only the first recorded
        // order is checked for content.
        assertEquals(new HashSet<>(Arrays.asList("元旦快乐！愿好运伴你走过每一天。", "新年第一天，送上最真的祝福：平安喜乐。",
                "愿新年的阳光照亮你前行的路，元旦快乐！")), new HashSet<>(orders.iterator().next()));
        // Seeing more than one distinct order across the eight openings is the evidence of
        // shuffling.
        assertTrue("shuffled", orders.size() > 1);
        ListView list = detail.findViewById(R.id.list);
        // Row 2 is read before the tap so that the Title extra can be matched to whatever the
        // shuffle put there.
        String row = AppRun.row(list, 2).get(0);
        AppRun.tap(list, 2);
        intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Detail1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(row, intent.getStringExtra("Title"));
        // On the list screen, tv_share passes the festival tag, not an address, as the web extra.
        detail.findViewById(R.id.tv_share).performClick();
        intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyTPWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("元旦", intent.getStringExtra("web"));

        // An empty answer leaves the list empty.
        try (AutoCloseable empty = AppRun.answer("")) {
            // Reopens the saved festival intent. The fixed sleep is there because an empty list
            // cannot be polled for by count, and the zero-time waitFor gives pending work a chance
            // to land before the count is read.
            ListView none = AppRun.open(festival).findViewById(R.id.list);
            Thread.sleep(1000);
            AppRun.waitFor(() -> true, 0);
            assertEquals(0, none.getAdapter().getCount());
        }
    }

    /** What a started intent opens: the list's tag or the web page. */
    private static String opened(Intent intent) {
        // The tag is checked first: list routes carry a tag extra, while web routes carry only
        // web.
        return intent.hasExtra("tag") ? intent.getStringExtra("tag") : intent.getStringExtra("web");
    }

    @Test
    public void randomButtonOpensOneOfFirst17() throws Exception {
        ZhufuZilaioFragment3 f = AppRun.host(new ZhufuZilaioFragment3());
        Set<String> first17 = new HashSet<>();
        // Records the destination of each of the first 17 cells, so that the random button's picks
        // can be checked against them.
        for (int i = 0; i < 17; i++) {
            AppRun.tap(grid(f), i);
            first17.add(opened(started(f)));
        }
        Set<String> picked = new HashSet<>();
        // Forty presses: with 17 equally likely cells, all forty landing on one cell has chance
        // 17^-39.
        for (int i = 0; i < 40; i++) {
            f.requireView().findViewById(R.id.img).performClick();
            picked.add(opened(started(f)));
        }
        // Both conditions must hold: the button's picks vary, and every pick is one of the first
        // 17 destinations.
        assertTrue(picked.toString(), picked.size() > 1 && first17.containsAll(picked));
    }

    /** With istime the remote list shows; an empty body, an error page or a failed request shows the embedded one. */
    @Test
    public void remoteListAndFallbacks() throws Exception {
        // The file sits under a folder named after the host, the layout this test relies on for
        // the ContentServer to serve it.
        File file = new File(tmp.getRoot(), "greetings.example/homejierizhufu.txt");
        file.getParentFile().mkdirs();
        // A single remote item; its title and time become the cell's two texts, as the row 0 check
        // below confirms.
        Files.write(file.toPath(), ("{\"result\":{\"aa\":[{\"title\":\"远程节\",\"description\":\"\",\"time\":\"t\","
                + "\"pictureUrl\":\"http://greetings.example/p.png\",\"videoUrl\":\"http://greetings.example/元旦.json\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, which own.port() then reports to the proxy.
        ContentServer own = ContentServer.start(0, tmp.getRoot());
        try {
            AppRun.proxy(own.port());
            // istime switches the fragment to the remote list and hides the app bar.
            SplashActivity.istime = true;
            ZhufuZilaioFragment3 f = AppRun.host(new ZhufuZilaioFragment3());
            assertEquals(View.GONE, f.requireView().findViewById(R.id.appbar_layout).getVisibility());
            AppRun.waitFor(() -> grid(f).getAdapter().getCount() > 0, 5000);
            assertEquals(Arrays.asList("远程节", "t"), AppRun.row(grid(f), 0));
            assertEquals(1, grid(f).getAdapter().getCount());
            // With only one remote item, the random button has exactly one possible destination.
            f.requireView().findViewById(R.id.img).performClick();
            assertEquals("远程节", opened(started(f)));

            // Each rewrite before a fresh host tests one fallback: an empty body here, then an
            // HTML page, then a missing file, and each must end with the 34 embedded cells.
            Files.write(file.toPath(), new byte[0]);
            ZhufuZilaioFragment3 empty = AppRun.host(new ZhufuZilaioFragment3());
            AppRun.waitFor(() -> grid(empty).getAdapter().getCount() == 34, 5000);

            Files.write(file.toPath(), "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
            ZhufuZilaioFragment3 page = AppRun.host(new ZhufuZilaioFragment3());
            AppRun.waitFor(() -> grid(page).getAdapter().getCount() == 34, 5000);

            file.delete();
            ZhufuZilaioFragment3 failed = AppRun.host(new ZhufuZilaioFragment3());
            AppRun.waitFor(() -> grid(failed).getAdapter().getCount() == 34, 5000);
            // Row 0 being 元旦 shows that the 34 rows are the embedded list itself.
            assertEquals("元旦", AppRun.row(grid(failed), 0).get(0));
        } finally {
            // Runs even when an assertion fails, so that later tests go through the shared server
            // and not the stopped one.
            AppRun.proxy(AppRun.server().port());
            own.stop();
        }
    }

    @Test
    public void dailyListRoutes() throws Exception {
        ZhufuZilaioFragment31 f = AppRun.host(new ZhufuZilaioFragment31());
        // The daily fragment hides the random button and fills six cells asynchronously.
        assertEquals(View.GONE, f.requireView().findViewById(R.id.img).getVisibility());
        AppRun.waitFor(() -> grid(f).getAdapter().getCount() == 6, 5000);
        assertEquals(Arrays.asList("早安祝福", "每日"), AppRun.row(grid(f), 0));
        // Cell 4 opens the list screen with url and tag extras, just as a festival cell does.
        AppRun.tap(grid(f), 4);
        Intent intent = started(f);
        assertEquals(JrdetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://blessings.example/lizhi.json", intent.getStringExtra("url"));
        assertEquals("励志祝福", intent.getStringExtra("tag"));
    }
}

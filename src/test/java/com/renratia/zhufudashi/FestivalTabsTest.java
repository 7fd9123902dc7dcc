/*
 * Hosts ZhufuZilaioFragment2 and checks the tab titles it builds and the list that each tab page
 * shows. Against the shared server, the fragment shows five remote tabs whose pages are
 * ZhufuZiliaoFragmentItem1. Against an empty ContentServer, it falls back to the 17 TITLES with
 * ZhufuZiliaoFragmentItem pages that load bundled assets. titles() and page() both read the field
 * f, so each test must host the fragment into f before calling them.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.renratia.zhufudashi.activity.Detail1Activity;
import com.renratia.zhufudashi.fragment.ZhufuZilaioFragment2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import contentserver.ContentServer;

/** Job 6: ZhufuZilaioFragment2's tabs from the remote list, or from TITLES and the bundled assets. */
@RunWith(RobolectricTestRunner.class)
public class FestivalTabsTest {
    /**
     * Left empty, so the private server in failedListFallsBackToBundledAssets has nothing to
     * serve.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Assigned by each test before titles() or page() runs; both of them read it.
     */
    private ZhufuZilaioFragment2 f;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    private List<String> titles() {
        SlidingTabLayout tabs = f.requireView().findViewById(R.id.tl_9);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Reads each tab's drawn title view, so the list reflects what the strip shows.
            out.add(tabs.getTitleView(i).getText().toString());
        }
        return out;
    }

    /** Selects tab i and returns its page once its list shows rows. */
    private Fragment page(int i) throws Exception {
        // AppRun.tab is given the tab strip, the pager and the child fragment manager that holds
        // the pages.
        Fragment page = AppRun.tab(f.requireView().findViewById(R.id.tl_9), f.requireView().findViewById(R.id.vp),
                f.getChildFragmentManager(), i);
        // Returns only once rows are present, so callers can read rows at once; the wait times out
        // after 5000 ms.
        AppRun.waitFor(() -> list(page).getAdapter().getCount() > 0, 5000);
        return page;
    }

    private static ListView list(Fragment page) {
        return page.requireView().findViewById(R.id.list);
    }

    @Test
    public void remoteTabsLoadTheirLists() throws Exception {
        f = AppRun.host(new ZhufuZilaioFragment2());
        // Tab titles come from a remote answer, so the test waits for the count before comparing
        // them.
        AppRun.waitFor(() -> titles().size() == 5, 5000);
        assertEquals(Arrays.asList("春节", "元宵节", "端午节", "中秋节", "国庆节"), titles());
        Fragment page = page(0);
        assertEquals("ZhufuZiliaoFragmentItem1", page.getClass().getSimpleName());
        ListView list = list(page);
        // Row order is not fixed, so the three rows are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("新春快乐，愿你福星高照，吉祥如意。", "春节团圆，愿亲情温暖你的每一天。",
                "新年新开始，祝你好运滚滚来。")), new HashSet<>(Arrays.asList(AppRun.row(list, 0).get(0),
                AppRun.row(list, 1).get(0), AppRun.row(list, 2).get(0))));
        assertEquals("标签：春节", AppRun.row(list, 0).get(1));
        // Row 1 is read before the tap so that Title can be matched to whatever that row showed.
        String row = AppRun.row(list, 1).get(0);
        AppRun.tap(list, 1);
        Intent intent = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(Detail1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(row, intent.getStringExtra("Title"));
    }

    @Test
    public void failedListFallsBackToBundledAssets() throws Exception {
        // The private server serves an empty folder, so the title request finds nothing and the
        // fragment falls back to its built-in TITLES.
        ContentServer own = ContentServer.start(0, tmp.getRoot());
        try {
            AppRun.proxy(own.port());
            f = AppRun.host(new ZhufuZilaioFragment2());
            AppRun.waitFor(() -> titles().size() == 17, 5000);
            assertEquals(Arrays.asList(ZhufuZilaioFragment2.TITLES), titles());
            // Tab 16 is the last of the 17; its page is filled from bundled assets and shows three
            // rows.
            Fragment page = page(16);
            assertEquals("ZhufuZiliaoFragmentItem", page.getClass().getSimpleName());
            assertEquals(3, list(page).getAdapter().getCount());
            assertEquals(Arrays.asList("中秋节快乐，愿你花好月圆人团圆。", "标签：中秋节"), AppRun.row(list(page), 0));
        } finally {
            // Runs even on failure, so that later tests use the shared server again.
            AppRun.proxy(AppRun.server().port());
            own.stop();
        }
    }
}

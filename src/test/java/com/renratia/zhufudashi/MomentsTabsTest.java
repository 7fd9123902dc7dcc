/*
 * Hosts ZilaioFragment in setUp and walks its eleven tabs. It checks the page class each tab
 * shows, the address the web tab loads, and paging in the recommend feed. The feed first shows ten
 * rows. A bottom refresh adds the remaining two of twelve, and a further bottom refresh adds none.
 * Tapping a row copies its title to the clipboard. answerWithoutDataToasts serves an empty JSON
 * object to reach the no-data toast.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renratia.zhufudashi.fragment.ZilaioFragment;
import com.renratia.zhufudashi.fragment.ZiliaoFragmentItem;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.videowallper.model.SplashModle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 9: ZilaioFragment's 11 tabs, a feed tab's pages, its row copy, and the 暂无数据 branch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MomentsTabsTest {
    /**
     * Both fields are set in setUp for every test, and tab() reads both.
     */
    private ZilaioFragment moments;
    private SlidingTabLayout tabs;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        SharedPreUtils.init(RuntimeEnvironment.getApplication());
        moments = AppRun.host(new ZilaioFragment());
        tabs = moments.requireView().findViewById(R.id.tabs_ziLiao);
    }

    /** Selects the tab as a tap on it does, lets the pager scroll there, returns the page it shows. */
    private Fragment tab(int i) throws Exception {
        return AppRun.tab(tabs, moments.requireView().findViewById(R.id.vp_ziLiao), moments.getChildFragmentManager(), i);
    }

    private static ListView list(Fragment page) {
        return page.requireView().findViewById(R.id.rv_zl_list);
    }

    @Test
    public void tabsFeedPagesAndCopy() throws Exception {
        List<String> pages = new ArrayList<>();
        // Selects every tab in turn, so each page gets created; each entry pairs the drawn title
        // with the page class.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            pages.add(tabs.getTitleView(i).getText() + ":" + tab(i).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("心情语录:ArticalFragment1", "网络资源:MyADWebFragment", "随机推荐:ZiliaoFragmentItem",
                "每日更新:ZiliaoFragmentItem", "心情签名:ZiliaoFragmentItem", "人生箴言:ZiliaoFragmentItem",
                "情感语录:ZiliaoFragmentItem", "英语语录:ZiliaoFragmentItem", "名人哲语:ZiliaoFragmentItem",
                "动漫语录:ZiliaoFragmentItem", "佛家禅语:ZiliaoFragmentItem"), pages);
        WebView web = tab(1).requireView().findViewById(R.id.webview);
        // The web tab loads the gzh address held by the SplashModle singleton at run time.
        assertEquals(SplashModle.getSplashModle().getGzhurl(), shadowOf(web).getLastLoadedUrl());

        // 随机推荐 is the recommend feed: 12 quotes, 10 a page.
        ZiliaoFragmentItem feed = (ZiliaoFragmentItem) tab(2);
        ListView list = list(feed);
        // The first page holds ten of the twelve quotes.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 10, 5000);
        // A bottom swipe loads the next page, which holds the remaining two.
        feed.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        AppRun.waitFor(() -> list.getAdapter().getCount() == 12, 5000);
        // A further swipe finds nothing more; since there is no change to wait for, a fixed second
        // passes before the count is checked to still be 12.
        feed.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Thread.sleep(1000);
        AppRun.waitFor(() -> true, 0);
        assertEquals(12, list.getAdapter().getCount());
        AppRun.png(feed.requireActivity(), "moments");

        // The title is read through the adapter's own getView, so the comparison uses exactly what
        // row 11 displays.
        String shown = ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.tv_title)).getText().toString();
        // Tapping the last row copies its title and shows a toast.
        AppRun.tap(list, 11);
        ClipboardManager clipboard = (ClipboardManager) feed.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制文章成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerWithoutDataToasts() throws Exception {
        // An empty JSON object carries no data list, so the feed must toast 暂无数据 and stay empty.
        try (AutoCloseable empty = AppRun.answer("{}")) {
            // Tab 2 is 随机推荐, the feed page.
            ListView list = list(tab(2));
            AppRun.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals(0, list.getAdapter().getCount());
        }
    }
}

/*
 * Checks the tab bars of MainActivity and of ZhufuZilaioFragment4: each tab's title and, once that
 * tab is selected, the class of the page the pager shows, in order. tabs() joins these as
 * "title:Class", so one list comparison checks count, order and content at once. The search box in
 * MainActivity must start SearchSougouPicActivity.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renratia.zhufudashi.fragment.SearchSougouPicActivity;
import com.renratia.zhufudashi.fragment.ZhufuZilaioFragment4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 2 and 7: MainActivity's and ZhufuZilaioFragment4's tabs, the page each shows, and 搜图. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    /** Each tab's title and, after selecting it, the class of the page the pager shows. */
    private static List<String> tabs(View root, int tabsId, int pagerId, FragmentManager fm) throws Exception {
        SlidingTabLayout tabs = root.findViewById(tabsId);
        ViewPager pager = root.findViewById(pagerId);
        List<String> out = new ArrayList<>();
        // getTabCount sets the length, so an added or lost tab changes the list and fails the
        // comparison.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // AppRun.tab selects tab i, and only the simple class name of the page it returns is
            // kept, for example "首页:HomeFragment".
            out.add(tabs.getTitleView(i).getText() + ":" + AppRun.tab(tabs, pager, fm, i).getClass().getSimpleName());
        }
        return out;
    }

    @Test
    public void mainTabsAndSearch() throws Exception {
        // setup() takes the activity through create, start and resume, so the tabs and pager exist
        // before they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("首页:HomeFragment", "祝福:ZhufuZilaioFragment4", "节日:ZhufuZilaioFragment2",
                "说说:ZilaioFragment", "壁纸:VideoZuiXinFragment", "网页:MyWebFragment", "资讯:ZuqiuZixunFragment",
                "我的:PersonalFragment"),
                tabs(main.getWindow().getDecorView(), R.id.tabs_main, R.id.vp_main, main.getSupportFragmentManager()));
        // The click only records the started intent, and getNextStartedActivity reads it back.
        main.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchSougouPicActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blessingTabs() throws Exception {
        // The blessing tabs sit in the fragment's own view, so its child FragmentManager holds
        // their pages.
        ZhufuZilaioFragment4 f = AppRun.host(new ZhufuZilaioFragment4());
        assertEquals(Arrays.asList("节日祝福:ZhufuZilaioFragment3", "日常祝福:ZhufuZilaioFragment31",
                "心情语录:ArticalFragment1", "以图搜图:YitusoutuwebFragment"),
                tabs(f.requireView(), R.id.tabs_ziLiao, R.id.vp_ziLiao, f.getChildFragmentManager()));
    }
}

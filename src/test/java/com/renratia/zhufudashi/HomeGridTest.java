/*
 * Follows a home grid cell from MainActivity into ZiliaoDetailActivity, then a row from there into
 * Detail1Activity. The tapped cell sends its ClassId and Title as extras. The detail screen shows
 * that title in its toolbar and asynchronously loads two rows for the class, in an order the test
 * does not fix.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renratia.zhufudashi.activity.Detail1Activity;
import com.renratia.zhufudashi.activity.ZiliaoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Job 3: a home grid cell opens its class's blessings, and a row opens the blessing. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {
    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void cellOpensClassListAndRowOpensDetail() throws Exception {
        // setup() takes the activity through create, start and resume, so its grid can be read and
        // tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.rcwh);
        // Cell 1 holds a single text, its class name.
        assertEquals(Arrays.asList("晚安问候"), AppRun.row(grid, 1));
        AppRun.tap(grid, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZiliaoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", intent.getStringExtra("ClassId"));
        assertEquals("晚安问候", intent.getStringExtra("Title"));

        Activity detail = AppRun.open(intent);
        assertEquals("晚安问候", ((TextView) detail.findViewById(R.id.tool_bar_title)).getText().toString());
        ListView list = detail.findViewById(R.id.list);
        // Rows load asynchronously; the test waits up to 5000 ms for both to appear.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 2, 5000);
        // Row 0 is read before the tap so that the started Title can be checked against it,
        // whatever the order.
        String first = AppRun.row(list, 0).get(0);
        assertEquals(new HashSet<>(Arrays.asList("晚安，愿你睡个好觉。", "夜深了，放下烦恼，晚安好梦。")),
                new HashSet<>(Arrays.asList(first, AppRun.row(list, 1).get(0))));
        assertEquals("标签：晚安问候", AppRun.row(list, 0).get(1));
        AppRun.tap(list, 0);
        intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Detail1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first, intent.getStringExtra("Title"));
    }
}

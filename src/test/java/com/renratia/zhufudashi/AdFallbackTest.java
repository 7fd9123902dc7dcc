package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renratia.zhufudashi.activity.Detail1Activity;
import com.renratia.zhufudashi.activity.GDTFullScreenADActivity;
import com.renratia.zhufudashi.activity.JrdetailActivity;
import com.renratia.zhufudashi.fragment.PersonalFragment;
import com.renratia.zhufudashi.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Job 15: with istime the ads load, the stand-ins answer no ad, and the code's fallbacks run. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        SharedPreUtils.init(RuntimeEnvironment.getApplication());
        SplashActivity.istime = true;
    }

    /**
     * Puts a marker into the banner container while the native ad's answer is still queued (the
     * screen created, the looper not idled yet): the CSJ banner's no-ad answer empties the
     * container, so the count is 0 only when the fallback ran.
     */
    private static int emptiedByBanner(ViewGroup container) throws Exception {
        container.addView(new View(container.getContext()));
        AppRun.waitFor(() -> true, 0);
        return container.getChildCount();
    }

    @Test
    public void nativeAdFallsBackToBanner() throws Exception {
        // Brands on the closenativead list get the GDT native ad; no ad falls back to the CSJ banner.
        ShadowBuild.setBrand("xiaomi");
        Activity detail = Robolectric.buildActivity(Detail1Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Detail1Activity.class).putExtra("Title", "生日快乐")).create().start().resume().get();
        assertEquals(0, emptiedByBanner(detail.findViewById(R.id.Container)));
        assertFalse(detail.isFinishing());
        // 复制 with istime opens the full-screen ad over the detail.
        detail.findViewById(R.id.btn_fatie_Post2).performClick();
        assertEquals(GDTFullScreenADActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        PersonalFragment mine = AppRun.host(new PersonalFragment());
        assertEquals(0, emptiedByBanner(mine.requireView().findViewById(R.id.ttcontainer)));
        assertEquals(0, ((ViewGroup) mine.requireView().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void adVideoDoneThenClosedOpensMainOnce() throws Exception {
        GDTFullScreenADActivity ad = Robolectric.buildActivity(GDTFullScreenADActivity.class).create().get();
        ad.onVideoComplete();
        ad.onADClosed();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void longPressInterstitialWithoutAd() throws Exception {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), JrdetailActivity.class)
                .putExtra("url", "http://greetings.example/春节.json").putExtra("tag", "春节"));
        ListView rows = list.findViewById(R.id.list);
        AppRun.waitFor(() -> rows.getAdapter().getCount() > 0, 5000);
        int count = rows.getAdapter().getCount();
        assertFalse(rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0));
        AppRun.waitFor(() -> true, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(count, rows.getAdapter().getCount());
        assertFalse(list.isFinishing());
    }
}

/*
 * Checks the two web tabs MyWebFragment and ZuqiuZixunFragment. walk() runs the same steps on each
 * tab. The tab's page from SplashModle is loaded and shared, and a followed link is shared. BACK
 * then steps back through the history and is refused once only one page is left. A load error must
 * show a page containing "Page not find!". With SplashActivity.istime set, both tabs hide
 * banneview1, and ZuqiuZixunFragment ends with an empty banner container for both brands tried.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.renratia.zhufudashi.fragment.MyWebFragment;
import com.renratia.zhufudashi.fragment.ZuqiuZixunFragment;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.videowallper.model.SplashModle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Job 11: the web tabs MyWebFragment and ZuqiuZixunFragment: page, share, back, error page, banners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTabsTest {
    /**
     * A link followed from the tab's page and then left with BACK.
     */
    private static final String LINK = "https://hanyu.baidu.com/s?wd=next";

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        SharedPreUtils.init(RuntimeEnvironment.getApplication());
    }

    /** BACK pressed on the page: the WebView hands system keys to its OnKeyListener (Robolectric's does not). */
    private static boolean back(WebView web) {
        // If no key listener was set, keys is null and onKey throws NullPointerException.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        return keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String shared(Fragment tab) {
        tab.requireView().findViewById(R.id.tv_share).performClick();
        // The shared text is the URL of the page in view.
        return AppRun.chosen(tab.requireActivity()).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The tab's page, a link followed and shared, back through the history, and the error page. */
    private static void walk(Fragment tab, String page) {
        View root = tab.requireView();
        WebView web = root.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertEquals(page, shared(tab));
        // In this walk banneview1 shows and no banner view has been added.
        assertEquals(View.VISIBLE, root.findViewById(R.id.banneview1).getVisibility());
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.bannerContainer)).getChildCount());

        // The shadow WebView keeps no history of its own, so the page and the link are pushed by
        // hand.
        shadow.pushEntryToHistory(page);
        // false means the WebView loads the link itself rather than the app taking it.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, LINK));
        shadow.pushEntryToHistory(LINK);
        assertEquals(LINK, shared(tab));
        // With two entries, BACK is handled and returns true, and the cache mode is then
        // LOAD_CACHE_ELSE_NETWORK.
        assertTrue(back(web));
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals(page, shared(tab));
        // With one entry left, BACK is not handled and returns false, so the key is not consumed.
        assertFalse(back(web));

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, and the client answers by loading its own error
        // page as data.
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", LINK);
        assertTrue(shadow.getLastLoadData().data.contains("Page not find!"));
    }

    @Test
    public void pagesShareBackAndError() throws Exception {
        // MyWebFragment shows the adurldm URL, and the error in walk leaves its static isError
        // true.
        walk(AppRun.host(new MyWebFragment()), SplashModle.getSplashModle().getAdurldm());
        assertTrue(MyWebFragment.isError);
        ZuqiuZixunFragment news = AppRun.host(new ZuqiuZixunFragment());
        walk(news, SplashModle.getSplashModle().getGzhurl());
        assertTrue(ZuqiuZixunFragment.isError);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.png(news.requireActivity(), "news");
    }

    @Test
    public void bannersWithIstime() throws Exception {
        // istime is static, so it stays set after this test.
        SplashActivity.istime = true;
        // MyWebFragment: the GDT banner, no ad, one retry: the retry's banner stays in the container.
        View web = AppRun.host(new MyWebFragment()).requireView();
        // The wait ends when bannerfirst in SharedPreUtils turns false.
        AppRun.waitFor(() -> !SharedPreUtils.getBoolean("bannerfirst", true), 5000);
        ViewGroup banner = web.findViewById(R.id.bannerContainer);
        assertEquals(View.GONE, web.findViewById(R.id.banneview1).getVisibility());
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);

        // ZuqiuZixunFragment: the CSJ banner for brands off the list, else GDT falling back to it; no ad empties it.
        for (String brand : new String[]{"robolectric", "xiaomi"}) {
            // ShadowBuild.setBrand changes Build.BRAND for the fragment created next.
            ShadowBuild.setBrand(brand);
            View news = AppRun.host(new ZuqiuZixunFragment()).requireView();
            AppRun.waitFor(() -> true, 0);
            assertEquals(View.GONE, news.findViewById(R.id.banneview1).getVisibility());
            assertEquals(0, ((ViewGroup) news.findViewById(R.id.bannerContainer)).getChildCount());
        }
    }
}

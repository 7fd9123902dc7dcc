/*
 * Follows a 心情语录 row from ArticalFragment1 into ArticleDetailActivity, then from there into
 * PicActivity. The tapped row passes its nickname, content, creation time, avatar and picture to
 * the detail screen as string extras. The detail screen shows the text and name. Its 保存 button
 * both copies the text and downloads the picture into PathInfo's root path, then reports the saved
 * path in a toast. Tapping the picture passes the same picture address on as url.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renratia.zhufudashi.activity.ArticleDetailActivity;
import com.renratia.zhufudashi.activity.PicActivity;
import com.renratia.zhufudashi.fragment.ArticalFragment1;
import com.renratia.zhufudashi.utils.htpp.PathInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Job 8: the 心情语录 list, its detail screen, 保存 (copy and download) and the picture screen. */
@RunWith(RobolectricTestRunner.class)
public class MoodQuotesTest {
    /**
     * Text and picture address of row 0 in the served feed.
     */
    private static final String TEXT = "今天的心情像晴天，一片明亮。";
    private static final String ICON = "http://api.feeds.example/icon/13.jpg";

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void quoteOpensDetailThatSavesAndShowsThePicture() throws Exception {
        ArticalFragment1 f = AppRun.host(new ArticalFragment1());
        // The list view may not exist until the page is built, so the null check guards the count.
        AppRun.waitFor(() -> f.requireView().findViewById(R.id.rv_zl_list) != null
                && ((ListView) f.requireView().findViewById(R.id.rv_zl_list)).getAdapter().getCount() == 10, 5000);
        ListView list = f.requireView().findViewById(R.id.rv_zl_list);
        // containsAll is used because the row holds more texts than these two.
        assertTrue(AppRun.row(list, 0).containsAll(Arrays.asList("木子", TEXT)));
        AppRun.tap(list, 0);
        Intent intent = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("木子", intent.getStringExtra("Nickname"));
        assertEquals(TEXT, intent.getStringExtra("Content"));
        assertEquals("1764953200000", intent.getStringExtra("CreateTime"));
        assertEquals("http://api.feeds.example/avatar/4.png", intent.getStringExtra("HeadImg"));
        assertEquals(ICON, intent.getStringExtra("PicSrc"));

        Activity detail = AppRun.open(intent);
        assertEquals(TEXT, ((TextView) detail.findViewById(R.id.text)).getText().toString());
        assertEquals("木子", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        detail.findViewById(R.id.tv_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // By the time this runs, the copy toast may no longer be the latest, so every shown toast
        // is searched.
        assertTrue(ShadowToast.showedToast("文字复制成功！"));
        // The picture downloads in the background; up to 10000 ms are allowed.
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存到"), 10000);
        // The toast ends with the saved file's path, which is cut out after the fixed prefix.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存到".length()));
        // The file lands directly in PathInfo's root folder and must not be empty.
        assertEquals(new File(PathInfo.getRootPath()), saved.getParentFile());
        assertTrue(saved.length() > 0);

        detail.findViewById(R.id.img).performClick();
        intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PicActivity.class.getName(), intent.getComponent().getClassName());
        // The picture screen receives the same address that the detail screen got as PicSrc.
        assertEquals(ICON, intent.getStringExtra("url"));
    }
}

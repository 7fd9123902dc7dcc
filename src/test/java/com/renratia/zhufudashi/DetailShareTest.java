/*
 * Drives Detail1Activity through four actions in one test: picture share via ShareDialog, text
 * share, copy, and sharing the original text. It checks each chooser intent, the PNG file written,
 * the clipboard and the toast.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratia.zhufudashi.activity.Detail1Activity;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.views.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

/** Job 10: Detail1Activity edits a blessing, shares it as a picture or text, copies it, shares the original. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailShareTest {
    /**
     * TITLE is the text the screen opens with.
     */
    private static final String TITLE = "新春快乐，万事如意！";
    /**
     * EDITED differs from TITLE, so each check shows which text a button used.
     */
    private static final String EDITED = "新春快乐，阖家幸福！";

    /**
     * Runs before each test: AppRun.server starts the content server, sets the proxy and resets
     * istime, then SharedPreUtils is initialised before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        SharedPreUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void editShareAndCopy() throws Exception {
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), Detail1Activity.class)
                .putExtra("Title", TITLE));
        EditText text = detail.findViewById(R.id.edt_fatie_content);
        assertEquals(TITLE, text.getText().toString());
        // After this edit, the picture, text and copy actions must use EDITED, while tv_share must
        // still use TITLE.
        text.setText(EDITED);
        AppRun.png(detail, "detail");

        detail.findViewById(R.id.btn_fatie_Post).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        assertEquals(EDITED, ((TextView) dialog.findViewById(R.id.tv_share_text)).getText().toString());
        // The picture (the stand-in's placeholder) is in before 分享 renders the ScrollView.
        ImageView picture = dialog.findViewById(R.id.iv_share);
        // Runs the main looper for up to 5000 ms until the picture has loaded and the ScrollView
        // has a width. A view with zero width would give nothing to render.
        AppRun.waitFor(() -> picture.getDrawable() != null && dialog.findViewById(R.id.sv_share).getWidth() > 0, 5000);
        dialog.findViewById(R.id.btn_share).performClick();
        // Expected location of the rendered picture, under the external cache folder.
        File png = new File(detail.getExternalCacheDir(), "share/img.png");
        byte[] head = new byte[4];
        Intent image = AppRun.chosen(detail);
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.renratia.zhufudashi.provider/share/img.png", uri.toString());
        assertEquals("image/*", image.getType());
        try (InputStream in = new FileInputStream(png)) {
            // Checks that the file holds at least four bytes.
            assertEquals(4, in.read(head));
        }
        // The first four bytes must be the PNG signature 0x89 'P' 'N' 'G', which shows that real
        // PNG data was written.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);

        detail.findViewById(R.id.btn_fatie_Post1).performClick();
        // The text share puts the edited text in EXTRA_TEXT inside a chooser intent.
        assertEquals(EDITED, AppRun.chosen(detail).getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.btn_fatie_Post2).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(EDITED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        // No activity starts on copy, because AppRun.server set istime to false; with istime true,
        // copy opens the full-screen ad.
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.tv_share).performClick();
        // tv_share shares the text the screen opened with and ignores the edit.
        assertEquals(TITLE, AppRun.chosen(detail).getStringExtra(Intent.EXTRA_TEXT));
        // The toolbar texts are listed in layout order, so this also checks the order of its three
        // labels.
        assertEquals(Arrays.asList("返回", "内容详情", "分享"), AppRun.texts(detail.findViewById(R.id.tool_bar)));
    }
}

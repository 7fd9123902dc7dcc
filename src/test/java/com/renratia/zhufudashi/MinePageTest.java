/*
 * Exercises PersonalFragment, the mine page, against either the shared server or a private
 * ContentServer. Hosting the fragment starts an update check; with the shared server's answer,
 * that check shows the NEWER toast. Most tests wait for that toast before touching the page. The
 * static SplashActivity.istime decides what clear cache and the notice entry do. When it is set,
 * clear cache confirms, shows progress and deletes files, and the notice entry opens a
 * questionnaire page. When it is not set, clear cache toasts at once and the notice entry opens
 * the feedback screen. started() takes each launched intent and checks its target class.
 */
package com.renratia.zhufudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renratia.zhufudashi.activity.FaTeiActivity;
import com.renratia.zhufudashi.activity.GuanyuActivity;
import com.renratia.zhufudashi.activity.MyADWebActivity;
import com.renratia.zhufudashi.activity.XXActivity1;
import com.renratia.zhufudashi.fragment.PersonalFragment;
import com.renratia.zhufudashi.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import contentserver.ContentServer;

/** Job 14: the mine page: update check, clear cache, feedback, share, agreements and the about screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinePageTest {
    /**
     * Toast that appears after hosting when the served update list reports a newer version.
     */
    private static final String NEWER = "已有新版本请点击检查更新查看";

    /**
     * Holds the private server's files in updateLatest.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // Initialised before every test, ahead of hosting any fragment.
        SharedPreUtils.init(RuntimeEnvironment.getApplication());
    }

    private static Intent started(Activity from, Class<?> type) {
        // Takes the next started intent and fails unless it targets the given class; with no
        // intent queued, getComponent throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String web(View tap) {
        // The cast requires the view's context to be the activity itself.
        tap.performClick();
        return started((Activity) tap.getContext(), MyADWebActivity.class).getStringExtra("web");
    }

    @Test
    public void updateNewer() throws Exception {
        PersonalFragment mine = AppRun.host(new PersonalFragment());
        // The update check answers asynchronously, and this toast is the sign that it finished.
        AppRun.waitFor(() -> NEWER.equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppRun.png(mine.requireActivity(), "mine");
        mine.requireView().findViewById(R.id.view_xx).performClick();
        // view_xx runs the check again; the dialog appears only once the answer arrives.
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用更新", shadowOf(dialog).getTitle().toString());
        // Only the start of the message is checked, which carries the served version.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("新版本1.1"));
        // A device without the stock browser: the link opens in the browser it has.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The filter matches http VIEW intents with the default category, the form a link intent
        // takes.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        shadowOf(mine.requireActivity().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(mine.requireActivity().getPackageManager()).addIntentFilterForActivity(browser, links);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets pending work settle before the started intent is read.
        AppRun.waitFor(() -> true, 0);
        Intent download = shadowOf(mine.requireActivity()).getNextStartedActivity();
        assertEquals("http://market.example/app/zhufudashi.html", download.getDataString());
    }

    @Test
    public void updateLatest() throws Exception {
        File updates = new File(tmp.getRoot(), "updates.example/allupdata.json");
        updates.getParentFile().mkdirs();
        // Ten identical items, each with an empty description; with this list, hosting shows no
        // toast, and view_xx reports the latest version.
        Files.write(updates.toPath(), ("{\"result\":{\"aa\":[" + String.join(",", Collections.nCopies(10,
                "{\"description\":\"\",\"pictureUrl\":\"1\"}")) + "]}}").getBytes(StandardCharsets.UTF_8));
        ContentServer own = ContentServer.start(0, tmp.getRoot());
        AppRun.proxy(own.port());
        try {
            PersonalFragment mine = AppRun.host(new PersonalFragment());
            // An absent toast cannot be polled for, so a fixed second gives the check time to
            // answer.
            Thread.sleep(1000);
            AppRun.waitFor(() -> true, 0);
            assertEquals(0, ShadowToast.shownToastCount());
            mine.requireView().findViewById(R.id.view_xx).performClick();
            AppRun.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);
            // Exactly one toast in total, which shows that the check at hosting showed none.
            assertEquals(1, ShadowToast.shownToastCount());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            AppRun.proxy(AppRun.server().port());
            own.stop();
        }
    }

    @Test
    public void withIstimeClearCacheAndQuestionnaire() throws Exception {
        SplashActivity.istime = true;
        PersonalFragment mine = AppRun.host(new PersonalFragment());
        Activity host = mine.requireActivity();
        AppRun.waitFor(() -> NEWER.equals(ShadowToast.getTextOfLatestToast()), 5000);
        // One file in each of the four app directories that clearing empties: internal cache,
        // external cache, files and external downloads.
        File[] files = {new File(host.getCacheDir(), "a"), new File(host.getExternalCacheDir(), "b"),
                new File(host.getFilesDir(), "c"), new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "d")};
        for (File f : files) {
            Files.write(f.toPath(), new byte[]{1});
        }
        mine.requireView().findViewById(R.id.tv_qchc).performClick();
        // The confirm dialog is shown synchronously on click, so no wait is needed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true, 0);
        assertFalse(confirm.isShowing());
        // After confirming, a progress dialog replaces the confirm dialog and is still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        // Advancing the main looper by one second lets the delayed finish run: the toast, the
        // dismissed progress dialog and the deleted files.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清除緩存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (File f : files) {
            assertFalse(f.getPath(), f.exists());
        }

        // With istime set, the notice entry opens MyADWebActivity, whose WebView loads the
        // questionnaire address.
        mine.requireView().findViewById(R.id.tv_fragment_mine_notice_center).performClick();
        Activity questionnaire = AppRun.open(started(host, MyADWebActivity.class));
        assertEquals("https://www.wjx.cn/vm/eTqUEoh.aspx",
                shadowOf((WebView) questionnaire.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The page closed early: the update answer finds no page, and a confirmed clearing still runs. */
    @Test
    public void leftEarly() throws Exception {
        SplashActivity.istime = true;
        // Removed right after hosting, before the update answer arrives; that answer must then
        // show no toast.
        PersonalFragment gone = AppRun.host(new PersonalFragment());
        gone.getParentFragmentManager().beginTransaction().remove(gone).commitNow();
        // The wait is fixed because the expected outcome is no toast at all.
        Thread.sleep(1000);
        AppRun.waitFor(() -> true, 0);
        assertEquals(0, ShadowToast.shownToastCount());

        PersonalFragment mine = AppRun.host(new PersonalFragment());
        File cached = new File(mine.requireActivity().getCacheDir(), "a");
        Files.write(cached.toPath(), new byte[]{1});
        AppRun.waitFor(() -> NEWER.equals(ShadowToast.getTextOfLatestToast()), 5000);
        mine.requireView().findViewById(R.id.tv_qchc).performClick();
        // Clearing is confirmed, then the page is removed before the looper advances, so the
        // delayed finish runs with no fragment attached.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true, 0);
        mine.getParentFragmentManager().beginTransaction().remove(mine).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清除緩存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void withoutIstime() throws Exception {
        PersonalFragment mine = AppRun.host(new PersonalFragment());
        Activity host = mine.requireActivity();
        View page = mine.requireView();
        File cached = new File(host.getCacheDir(), "a");
        Files.write(cached.toPath(), new byte[]{1});
        // Without istime, the click toasts success at once, shows no dialog and leaves the file in
        // place.
        page.findViewById(R.id.tv_qchc).performClick();
        assertEquals("清除緩存成功", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(cached.exists());

        page.findViewById(R.id.tv_fragment_mine_notice_center).performClick();
        Activity feedback = AppRun.open(started(host, FaTeiActivity.class));
        // An empty post is refused with a toast, and the screen stays open.
        feedback.findViewById(R.id.btn_fatie_Post).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edt_fatie_content)).setText("希望多些节日");
        // Once text is entered, the post toasts thanks and finishes the screen.
        feedback.findViewById(R.id.btn_fatie_Post).performClick();
        assertEquals("感谢您的反馈！我们会改进的~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        page.findViewById(R.id.view_tj).performClick();
        // view_tj shares text that carries the app's package id.
        assertTrue(AppRun.chosen(host).getStringExtra(Intent.EXTRA_TEXT).contains("id=com.renratia.zhufudashi"));
        // The user-agreement and privacy entries open text pages whose addresses arrive in the web
        // extra.
        assertEquals("https://privacy.example/yonghuxieyi.txt", web(page.findViewById(R.id.view_yhxy)));
        assertEquals("https://privacy.example/zhufu/zhufu_qqxm_yinsi.txt", web(page.findViewById(R.id.view_jcgx)));
    }

    @Test
    public void about() throws Exception {
        PersonalFragment mine = AppRun.host(new PersonalFragment());
        mine.requireView().findViewById(R.id.view_glyx).performClick();
        Intent intent = started(mine.requireActivity(), GuanyuActivity.class);
        Activity about = AppRun.open(intent);
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.more_about).performClick();
        Activity disclaimer = AppRun.open(started(about, XXActivity1.class));
        // The disclaimer screen's entire text content is exactly these three strings, in this
        // order.
        assertEquals(Arrays.asList("返回", "免责声明", about.getString(R.string.mianze)),
                AppRun.texts(disclaimer.getWindow().getDecorView()));
        // Connected (Robolectric's default network): the privacy page on the web.
        assertEquals("https://policy.example/app/privacy.txt", web(about.findViewById(R.id.more_invite)));
        // tv_share shares the same privacy address that more_invite opens.
        about.findViewById(R.id.tv_share).performClick();
        assertEquals("https://policy.example/app/privacy.txt", AppRun.chosen(about).getStringExtra(Intent.EXTRA_TEXT));

        ConnectivityManager net = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the app in its offline branch.
        shadowOf(net).setActiveNetworkInfo(null);
        // The about screen is reopened from the saved intent so that the offline branch runs on a
        // fresh screen.
        Activity offline = AppRun.open(intent);
        offline.findViewById(R.id.more_invite).performClick();
        Intent privacy = started(offline, XXActivity1.class);
        // Offline, the privacy entry opens the built-in text screen with extra YINSI set to ys,
        // not the web page.
        assertEquals("ys", privacy.getStringExtra("YINSI"));
        // contains is used because the screen holds other texts besides the bundled privacy
        // string.
        assertTrue(AppRun.texts(AppRun.open(privacy).getWindow().getDecorView()).contains(about.getString(R.string.yinsi)));
    }
}

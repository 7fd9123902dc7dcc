/*
 * Runs the personal page. It inflates its layout once and wires seven menu items to onClick. On
 * that first creation, when SplashActivity.istime is set, it chooses between a native express ad
 * in container and a banner in ttcontainer. A failed native ad request falls back to the same
 * banner through onNoAD, and onADLoaded puts each new ad view in place of the old one. upData
 * fetches a remote update record on creation and again when view_xx is tapped; the shared
 * isview_jcgx flag decides whether a newer version only shows a toast or opens the Notice dialog,
 * whose text and link come from description and videoUrl.
 */
package com.renratia.zhufudashi.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.activity.FaTeiActivity;
import com.renratia.zhufudashi.activity.GuanyuActivity;
import com.renratia.zhufudashi.activity.MyADWebActivity;
import com.renratia.zhufudashi.modle.ModleJordan;
import com.renratia.zhufudashi.toutiaoad.TTBannerPersonAD1;
import com.renratia.zhufudashi.utils.MyProgressDialog;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.utils.fielutil.DataCleanManager;
import com.renratia.zhufudashi.utils.fielutil.FileUtils;
import com.renratia.zhufudashi.utils.fielutil.GetFileSizeUtil;
import com.renratia.zhufudashi.utils.htpp.PathInfo;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.dialog.RemindDialogUtil;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * The fragment is its own click listener and its own native ad listener, so menu taps land in
 * onClick and ad results land in onADLoaded or onNoAD.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

    /**
     * Message shown by the CancerAd dialog, whose positive button leads to giveFavor.
     */
    String stringad = "1.首先我们并不是流氓软件强制要求用户给出你们宝贵好评\n" +
            " 2.如果广告烦到你们了同时觉得应用不错,可以在市场给我们好评去除广告同时也是鼓励我们\n" +
            " 3.希望大家给好评的同时也可以给出你们宝贵意见,让我们不断改进应用,让我们有动力去维护\n" +
            " 4.谢谢！！";
    /**
     * Root view, kept across onCreateView calls so the page is built only once.
     */
    private View view;
    /**
     * Filled by upData from the update record: description becomes the Notice message and videoUrl
     * the link its download button opens.
     */
    private String description;
    private String videoUrl;
    /**
     * False until view_xx is tapped, then stays true, so every later upData reply is reported as a
     * manual check.
     */
    private boolean isview_jcgx;
    private ViewGroup container, ttcontainer;
    /**
     * nativeExpressAD is replaced by each iniNevAd call; nativeExpressADView is the ad now shown
     * in container, destroyed when a newer one arrives and in onDestroy.
     */
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, picks an ad and checks for updates; later calls return the
        // same view, so none of these requests repeat.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine11, container, false);
            initUI();
            if (SplashActivity.istime) {
                // The device brand is lower-cased before the lookup, so a brand of "OPPO" is
                // checked as "oppo"; a match loads the native ad, anything else loads the banner.
                if (SplashModle.getSplashModle().getClosenativead().contains(SplashActivity.getDeviceBrand().toLowerCase())) {
                    iniNevAd();
                } else {
                    // Banner requested with the placement id from getCsjbanneridp and a size of
                    // 360 by 250.
                    TTBannerPersonAD1.LoadBannerAD(getActivity(), SplashModle.getSplashModle().getCsjbanneridp(), ttcontainer, 360, 250);
                }
            }
            // Runs with isview_jcgx still false, so this check only shows a short toast when a
            // newer version exists.
            upData();
        }
        return view;
    }

    /**
     * Asks for one full-width, auto-height ad with the getNativestxwQ placement; the result comes
     * back to onADLoaded or onNoAD.
     */
    public void iniNevAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(getActivity(), adSize,  SplashModle.getSplashModle().getNativestxwQ(),  this);
        nativeExpressAD.loadAD(1);
    }

    /**
     * Same request as iniNevAd but with the getNativestxw placement, replacing nativeExpressAD.
     */
    public void iniNevAd1() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(getActivity(), adSize,  SplashModle.getSplashModle().getNativestxw(),  this);
        nativeExpressAD.loadAD(1);
    }

    /**
     * Must run after inflation: it looks up the two ad containers in view and sends seven items to
     * onClick.
     */
    private void initUI() {
        container = view.findViewById(R.id.container);
        ttcontainer = view.findViewById(R.id.ttcontainer);
        view.findViewById(R.id.view_xx).setOnClickListener(this);
        view.findViewById(R.id.view_yhxy).setOnClickListener(this);
        view.findViewById(R.id.tv_fragment_mine_notice_center).setOnClickListener(this);
        view.findViewById(R.id.view_tj).setOnClickListener(this);
        view.findViewById(R.id.tv_qchc).setOnClickListener(this);
        view.findViewById(R.id.view_glyx).setOnClickListener(this);
        view.findViewById(R.id.view_jcgx).setOnClickListener(this);
    }

    private void clearCache() {
        // Nothing is deleted until the user confirms; cancel only hides the dialog.
        RemindDialogUtil.showRemindDialog(getActivity(), "确定清除缓存吗？", new RemindDialogUtil.DialogCallBack() {
            @Override
            public void clickYes() {
                RemindDialogUtil.hideRemindDialog();
                MyProgressDialog.dialogShow(getActivity());
                // A Handler built without a Looper binds to the creating thread, so the delayed
                // runnable runs on the same thread as clickYes. It clears through the activity of
                // the confirmation, which stays usable if the page is left within the second.
                final Activity activity = getActivity();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 清理当前应用缓存数据
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Glide's disk cache must be cleared off the main thread, so this
                                // runs on a new thread while the memory cache is cleared on the
                                // current one; the success toast can appear before this finishes.
                                Glide.get(activity).clearDiskCache();
                            }
                        }).start();
                        Glide.get(activity).clearMemory();

                        try {
                            // Steps run in order; an exception in any of them skips the rest,
                            // including createAllPath, and shows the failure toast instead.
                            FileUtils.delFilesFromPath(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                            DataCleanManager.cleanInternalCache(activity);// 清除内部缓存
                            GetFileSizeUtil.deleteCache(activity.getApplication().getCacheDir());
                            DataCleanManager.cleanExternalCache(activity);// 清除外部缓存
                            DataCleanManager.cleanFiles(activity);// 清除文件缓存
                            // Empties the app's own root path; the createAllPath call after it
                            // rebuilds the directories PathInfo defines.
                            DataCleanManager.cleanCustomCache(PathInfo.getRootPath());
                            //--自建目录哦，没有这个不行哦--
                            PathInfo.createAllPath();
                            Toast.makeText(activity, "清除緩存成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "缓存清除失败", Toast.LENGTH_SHORT).show();
                        } finally {
                            // The progress dialog is hidden whether clearing succeeded or failed.
                            MyProgressDialog.dialogHide();
                        }
                    }
                }, 1000);
            }


            @Override
            public void clickCancel() {
                RemindDialogUtil.hideRemindDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The parameter view shadows the field, so here it is the tapped item, not the root view.
        switch (view.getId()) {
            case R.id.view_xx:
                // Marks the check as manual, so upData will open Notice or report that the version
                // is current.
                isview_jcgx = true;
                upData();
                break;
            case R.id.tv_qchc:
                // When istime is false, the success toast is shown without clearing anything.
                if (SplashActivity.istime) {
                    clearCache();
                } else {
                    Toast.makeText(getContext(), "清除緩存成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.view_jcgx:
                // MyADWebActivity receives the page address in the "web" extra; view_yhxy uses the
                // same pattern.
                Intent intent5 = new Intent(getActivity(), MyADWebActivity.class);
                intent5.putExtra("web", "https://privacy.example/zhufu/zhufu_qqxm_yinsi.txt");
                startActivity(intent5);
                break;
            case R.id.tv_fragment_mine_notice_center:
                // With istime set, feedback goes to a web form; otherwise it goes to
                // FaTeiActivity.
                if (SplashActivity.istime) {
                    Intent intent = new Intent(getActivity(), MyADWebActivity.class);
                    intent.putExtra("web", "https://www.wjx.cn/vm/eTqUEoh.aspx");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), FaTeiActivity.class));
                }
                break;
            case R.id.view_tj://分享
                // Opens the system chooser with a plain-text share message that holds the store
                // link.
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")
                        .setText("《节日祝福大全app》分享下载：http://app.mi.com/details?id=com.renratia.zhufudashi&ref=search")
                        .startChooser();
                break;
            case R.id.view_glyx:
                startActivity(new Intent(getActivity(), GuanyuActivity.class));
                break;
            case R.id.view_yhxy: //用户协议
                Intent userxyIntent = new Intent(getActivity(), MyADWebActivity.class);
                userxyIntent.putExtra("web", "https://privacy.example/yonghuxieyi.txt");
                startActivity(userxyIntent);
                break;
        }
    }

    private void CancerAd() {
        // Two-button notice: the positive button sends the user to giveFavor, the negative one
        // only closes it.
        AlertDialog alert = new AlertDialog.Builder(getActivity())
                .setTitle("用户须知")
                .setMessage(stringad)
                .setPositiveButton("好评鼓励", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        giveFavor();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void giveFavor() {
        try {
            // Builds the market URI from "details?id=" plus this app's package name, so the store
            // opens this app's own page.
            String ref = "details?id=" + getActivity().getPackageName();
            Uri uri = Uri.parse("market://" + ref);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ActivityNotFoundException means no installed app handles market links; the user gets
            // a toast instead.
            startActivityForResult(intent, 1002);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShow(getActivity(), "無法打開應用市場");
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing here reads request code 1002; the result is only passed on.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the native ad view and the banner only when the fragment itself is destroyed,
        // not when just its view is.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        SharedPreUtils.getBoolean("personfirst", true);
        TTBannerPersonAD1.ADDestroy(getActivity());
        super.onDestroy();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Logs the SDK error code and message, then falls back to the banner with the same
        // placement and size used in onCreateView.
        Log.e("原生广告", String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(),
                adError.getErrorMsg()));
        TTBannerPersonAD1.LoadBannerAD(getActivity(), SplashModle.getSplashModle().getCsjbanneridp(), ttcontainer, 360, 250);
    }

    @Override
    public void onDestroyView() {
        SharedPreUtils.getBoolean("personfirst", true);
        super.onDestroyView();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("原生广告", "原生广告");
        // The previous ad view is destroyed before it is replaced, so only one is held at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Clears old children so container never shows two ads.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // AD 返回后，直接从第一个位置获取广告。
        nativeExpressADView = list.get(0);
        // loadAD(1) asked for one ad, so the first entry is the one shown.
        container.addView(nativeExpressADView);
        /* 调用render方法后sdk才会开始展示广告 */
        nativeExpressADView.render();

        // The download confirmation listener is set only when DownloadConfirmHelper turns on its
        // own dialog.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }

    private void upData() {
        // The reply is handled in onSuccess; onFailure is empty, so a failed check shows nothing,
        // even after a tap on view_xx.
        AsyncHttpClientUtil.getInstance().get("https://updates.example/allupdata.json", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A reply that comes after the page has closed has no page to report to.
                if (getActivity() == null) return;
                // Decoded with the platform default charset.
                String result = new String(responseBody);
                Gson gson = GsonUtil.buildGson();
                ModleJordan modleUpData = gson.fromJson(result, ModleJordan.class);
                // An empty body is ignored, like a failure.
                if (modleUpData == null) return;
                // Version data sits in the tenth entry of result.aa (index 9): its pictureUrl
                // holds the server version code as a decimal string, description holds the dialog
                // text and videoUrl the download link.
                ModleJordan.ResultBean.AaBean mModleUpData = modleUpData.getResult().getAa().get(9);
                description = mModleUpData.getDescription();
                videoUrl = mModleUpData.getVideoUrl();
                int nowCode = getAppVersionCode(getActivity());
                int serverCode = Integer.parseInt(mModleUpData.getPictureUrl());
                // Example: server "25" against installed 24 gives 25 > 24, so a silent check shows
                // a toast and a manual one opens Notice; equal codes report "latest" only after a
                // manual check.
                if (serverCode > nowCode) {
                    if (!isview_jcgx) {
                        Toast.makeText(getActivity(), "已有新版本请点击检查更新查看", Toast.LENGTH_SHORT).show();
                    } else {
                        Notice();
                    }
                } else {
                    if (isview_jcgx) {
                        Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * 得到当前应用的版本号
     */
    public static int getAppVersionCode(Context ctx) {
        // Any lookup failure returns 0, so any positive server code then counts as newer.
        int version = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    private void Notice() {
        // The dialog is built from the description and videoUrl left by the last upData reply.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("应用更新")
                .setMessage(description)
                .setPositiveButton("更新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(videoUrl);
                        intent.setData(content_url);
                        // Targets the com.android.browser activity by class name. On devices
                        // without that activity, any app that views the link opens it.
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(intent.setComponent(null));
                        }
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Declining only shows a reminder toast; the dialog closes on its own.
                        Toast.makeText(getActivity(), "如果您不选择更新旧版本将影响您的体验，建议更新使用！", Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
        dialog.show();
        // The dialog's buttons exist only after show(), so they are coloured after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The remaining SDK callbacks take no action; showing and replacing ads rests on onADLoaded
     * and onNoAD.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView view) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }
}

/*
 * Shows a text passed in as the "Title" extra in an editable field and offers four ways to use it:
 * share as plain text, copy to the clipboard, or render it through ShareDialog into a PNG that is
 * shared by FileProvider URI. When SplashActivity.istime is set, onCreate picks one ad: a native
 * express ad if the lowercased device brand matches the configured close-native value, otherwise a
 * banner loaded by TTBannerPersonAD into container1. When the native ad reports no ad or fails to
 * render, it falls back to that same banner. An interstitial ad is created lazily by getIAD and
 * shows itself once rendered. Ads are released in onStop and onDestroy.
 */
package com.renratia.zhufudashi.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.toutiaoad.TTBannerPersonAD;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.utils.TimeControlUtils;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.renratia.zhufudashi.views.ShareDialog;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Detail1Activity extends BaseActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    private EditText mTextView;
    private String title;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private ViewGroup container1;

    private UnifiedInterstitialAD iad;
    private String posId;

    /**
     * Fixed image URL handed to ShareDialog together with the text.
     */
    String url = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fuploads2.xuexila.com%2Fyc%2F20200921%2F00f27758709a797646d6fcec7b518dd3.jpg&refer=http%3A%2F%2Fuploads2.xuexila.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1642213491&t=516aad15076033bceb44d35c06dac397";

    public void iniNevAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        // The placement ID comes from SplashModle and this activity receives the load results.
        nativeExpressAD = new NativeExpressAD(this, adSize, SplashModle.getSplashModle().getNativestxwQ(), this); // 这里的Context必须为Activity
        // Requests a single ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_tei1);
        title = getIntent().getStringExtra("Title");

        // initUI must run before any ad loads because it sets container1, which both the banner
        // loader and onADLoaded use.
        initUI();
        if (SplashActivity.istime) {
            // The brand is lowercased before the contains check against the configured value.
            String headName = SplashActivity.getDeviceBrand().toLowerCase();
            if (SplashModle.getSplashModle().getClosenativead().contains(headName)) {
                iniNevAd();
            } else {
                TTBannerPersonAD.LoadBannerAD(this, SplashModle.getSplashModle().getCsjbanneridp(), container1, 360, 250);

            }

        }
    }


    /**
     * 获取插屏广告
     */
    private UnifiedInterstitialAD getIAD() {
        String posId = SplashModle.getSplashModle().getInteridQ();
        // The cached interstitial is reused unless none exists yet or the configured position ID
        // has changed; on the first call iad is null, so the unset posId field is never compared.
        if (this.iad == null || !this.posId.equals(posId)) {
            this.posId = posId;
            if (this.iad != null) {
                // The old interstitial is closed and destroyed before a new one is built for the
                // new ID.
                this.iad.close();
                this.iad.destroy();
                this.iad = null;
            }
            if (iad == null) {
                // Extra key/value pairs passed to the interstitial constructor.
                Map<String, String> data = new HashMap<>();
                data.put("tag_i1", "value_i1");
                data.put("tag_i2", "value_i2");
                iad = new UnifiedInterstitialAD(this, posId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                            // The download confirm listener is attached only when the helper's
                            // flag is on, once the ad has been received.
                            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onNoAD(AdError adError) {

                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {

                    }

                    @Override
                    public void onRenderSuccess() {
                        // The ad shows itself as soon as rendering succeeds, so callers only need
                        // to trigger a load.
                        if (iad != null) {
                            iad.show();
                        }
                    }

                    @Override
                    public void onRenderFail() {

                    }
                }, data);
            }
        }
        return this.iad;
    }


    @Override
    protected void onStop() {
        // Both the interstitial and the banner are released when the screen stops, before
        // super.onStop.
        if (this.iad != null) {
            this.iad.destroy();
        }
        TTBannerPersonAD.ADDestroy(this);
        super.onStop();

    }

    private void showAD() {
        // Loads the cached or newly built interstitial; a successful render then calls show in the
        // listener.
        getIAD().loadAD();
    }


    private void initUI() {
        // One dialog instance is reused for every tap on the image-share button.
        ShareDialog shareDialog = new ShareDialog(this);
        mTextView = findViewById(R.id.edt_fatie_content);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("内容详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextView.setText(title);
        findViewById(R.id.btn_fatie_Post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field's current text, so any edits the user made are what gets shared.
                String value = mTextView.getText().toString();
                shareDialog.setContent(value, url).show();
            }
        });
        findViewById(R.id.btn_fatie_Post1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mTextView.getText().toString();
                //分享
                ShareCompat.IntentBuilder.from(Detail1Activity.this)
                        .setType("text/plain")
                        .setText(value)
                        .startChooser();
            }
        });
        findViewById(R.id.btn_fatie_Post2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mTextView.getText().toString();
                // Called on every copy tap, before the clipboard is written.
                TimeControlUtils.aDLoadFailStartSplashADActivity(Detail1Activity.this);
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData cd = ClipData.newPlainText("复制", value);
                cm.setPrimaryClip(cd);
                Toast.makeText(Detail1Activity.this, "复制成功！", Toast.LENGTH_SHORT).show();

            }
        });
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(ScrollView view) {
                // The dialog passes its ScrollView, which is rendered to a PNG file and then
                // shared as a stream.
                File imagePath = createSharePic(view);
                doShare(imagePath);
            }
        });

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                ShareCompat.IntentBuilder.from(Detail1Activity.this)
                        .setType("text/plain")
                        .setText(title)
                        .startChooser();
            }
        });
        container1 = this.findViewById(R.id.Container);

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Stores "personfirst" as true in shared preferences each time this screen is destroyed.
        SharedPreUtils.putBoolean("personfirst", true);
        super.onDestroy();
    }


    @Override
    public void onNoAD(AdError error) {
        Log.i("原生广告", String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));

        // With no native ad available, the banner is loaded into the same container instead.
        TTBannerPersonAD.LoadBannerAD(this, SplashModle.getSplashModle().getCsjbanneridp(), container1, 360, 250);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("原生广告", "原生广告");

        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container1.getVisibility() != View.VISIBLE) {
            container1.setVisibility(View.VISIBLE);
        }
        if (container1.getChildCount() > 0) {
            container1.removeAllViews();
        }
        // Only the first ad is shown; it is attached to the container before render is called.
        nativeExpressADView = list.get(0);
        container1.addView(nativeExpressADView);
        nativeExpressADView.render();
        // The download confirm listener is set only when the helper's flag is on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }


    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A native render failure also falls back to the banner.
        TTBannerPersonAD.LoadBannerAD(this, SplashModle.getSplashModle().getCsjbanneridp(), container1, 360, 250);

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }


    public File createSharePic(ScrollView view) {
        // The width is the ScrollView's own, but the height is the sum of its children's heights,
        // so the bitmap covers the full scrolled content, not just the visible part. Example: 1080
        // px wide with one 2400 px child gives a 1080×2400 RGB_565 bitmap of 1080×2400×2 =
        // 5,184,000 bytes.
        final int width = view.getWidth();
        int height = 0;
        for (int index = 0; index < view.getChildCount(); index++) {
            View child = view.getChildAt(index);
            height += child.getHeight();
            // Children are painted white so the captured image has a white background; this also
            // changes them on screen.
            child.setBackgroundColor(Color.WHITE);
        }

        // The view must be laid out with nonzero width and child height, since createBitmap
        // rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        // Images are written to a "share" folder in the app's external cache directory.
        String path = getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "share";//缓存路径
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The same file name is used every time, so each share replaces the previous image.
        File imagePath = new File(fileDir.getAbsolutePath() + File.separator + "img.png");//存放要分享文件img.png
        if (imagePath.exists()) {
            imagePath.delete();
        }
        try {
            imagePath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imagePath;
    }

    public void doShare(File imagePath) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider"; getUriForFile throws if the file is
        // outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imagePath);
        // The image is sent as a stream with a generic image MIME type so image-capable apps
        // appear in the chooser.
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "分享到"));
    }
}

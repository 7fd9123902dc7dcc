/*
 * Shows one article received through Intent extras (author name, avatar, post time, text and
 * picture) and lets the user save it. initLoadData copies the extras into fields, and initViews
 * inflates the layout and runs initUI, which binds those fields to views and loads both images
 * from their URLs. initUI reads the fields that initLoadData fills, so the extras must be read
 * before the views are built. The save button copies the text to the clipboard and passes the
 * picture URL to a download task. Ad callbacks put the first loaded native express ad into
 * bannerContainer.
 */
package com.renratia.zhufudashi.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.base.BaseActivity1;
import com.renratia.zhufudashi.utils.DownloadTaskWeb;
import com.renratia.zhufudashi.utils.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity1 implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    private TextView mTvContent;
    /**
     * Filled from Intent extras in initLoadData; getStringExtra gives null for any key the caller
     * did not put.
     */
    private String nickname, content, createtime,headimg, picsrc;
    private ViewGroup bannerContainer;//用于展示广告的banner

    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view now on screen, kept so the next onADLoaded can destroy it before replacing it.
     */
    private NativeExpressADView nativeExpressADView;
    private ImageView imageview, imgpic;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initLoadData() {
        // These keys must match the ones the launching screen uses, or the matching view stays
        // blank.
        nickname = getIntent().getStringExtra("Nickname");
        content = getIntent().getStringExtra("Content");
        createtime = getIntent().getStringExtra("CreateTime");
        headimg= getIntent().getStringExtra("HeadImg");
        picsrc = getIntent().getStringExtra("PicSrc");

    }


    private void initUI() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvShare = findViewById(R.id.tv_share);
        mTvShare.setVisibility(View.VISIBLE);
        // The toolbar's share view is reused here as a save button.
        mTvShare.setText("保存");
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制文字并下载图片
                Copy();
                // Copy finishes synchronously, so the text is already on the clipboard before the
                // download task is started with the picture URL.
                new DownloadTaskWeb(ArticleDetailActivity.this).execute(picsrc);

            }
        });
        mTvContent = findViewById(R.id.text);
        TextView mTvName = findViewById(R.id.name);
        TextView mTvTime = findViewById(R.id.time);
        imageview = findViewById(R.id.img);
         imgpic = findViewById(R.id.imgpic);
        // Only the picture view routes through onClick, where a tap opens the full picture.
        imageview.setOnClickListener(this);
        mTvContent.setText(content);
        mTvTime.setText(createtime);
        mTvName.setText(nickname);
        // Both images are fetched from their network URLs by ImageLoader into the two image views.
        ImageLoader.LoaderNet1(this, picsrc, imageview);
        ImageLoader.LoaderCircleNetHead(this, headimg, imgpic);

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_articla_detail);
        initUI();
        // Looked up after initUI, once the layout is inflated; onADLoaded dereferences it.
        bannerContainer = this.findViewById(R.id.container);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //把拿到的文本来进行复制文本内容
    public void Copy() {
        // "复制链接" is only the clip's label; the copied text is the article content.
        ClipData clipData = ClipData.newPlainText("复制链接", content);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "文字复制成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img:
                PicActivity.StartActivity(this, picsrc);
                break;
            case R.id.Copy:
                Copy();

                break;
        }
    }

    private void share() {
        ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setText(content)
                .startChooser();

    }


    @Override
    public void onNoAD(AdError error) {
        Log.i("原生广告", String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("原生广告", "原生广告");

        // The previous ad view is destroyed before a new one replaces it in the container.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        if (bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
        }
        // Only the first ad in the list is shown; it is added to the container before render is
        // called.
        nativeExpressADView = list.get(0);
        bannerContainer.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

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

    @Override
    protected void loadData() {

    }

}

/*
 * Shows a configured web page in a WebView under a title bar with a share button, with a banner ad
 * above it. The layout is inflated once and cached. initUI sets up the banner, initTitleUI sets up
 * the title, share button, back key and WebView reference, and setWebView configures and loads the
 * page. initTitleUI must run before setWebView because it assigns mBbs_webView. The banner is
 * either a UnifiedBannerView or one loaded through TTBannerAD, and the unified banner falls back
 * to TTBannerAD when it reports no ad. Load errors swap in a built-in error page and set a static
 * isError flag.
 */
package com.renratia.zhufudashi.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.toutiaoad.TTBannerAD;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class ZuqiuZixunFragment extends Fragment implements View.OnClickListener, UnifiedBannerADListener {
    /**
     * Cached root view; a non-null value means setup has already run.
     */
    private View inflate;

    private ProgressBar bbs_progressBar;

    private WebView mBbs_webView;
    /**
     * Shown in place of any page that fails to load.
     */
    public String errorHtml = "<html><body><style>body{background:#d8b87b}h1{margin:50px auto;text-align:center}</style><h3>Page not find!</h3></body></html>";
    private String title_tt = "祝福大全";
    LayoutInflater inflater;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.activity_newsweb, container, false);
            // The back control is hidden in this fragment.
            inflate.findViewById(R.id.iv_back).setVisibility(View.GONE);
            initUI();
            initTitleUI();//加载webview控件
            setWebView();
        }
        return inflate;
    }

    private ViewGroup bannerContainer;

    /**
     * Replaces any current banner by removing it from the container and destroying it, then
     * creating a new one with the configured position id. The caller must still call loadAD. This
     * needs bannerContainer, which initUI sets.
     */
    private UnifiedBannerView getBannerQ() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String posId = SplashModle.getSplashModle().getBanneridQ();
        bv = new UnifiedBannerView(getActivity(), posId, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Builds the banner the same way as getBannerQ, with the same position id.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String posId = SplashModle.getSplashModle().getBanneridQ();
        bv = new UnifiedBannerView(getActivity(), posId, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Width is the full screen width and height is width / 6.4 rounded, e.g. 1080 px wide gives
     * 168.75, so 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Frees both kinds of banner when the fragment is destroyed.
        if (bv != null) {
            bv.destroy();
        }
        TTBannerAD.ADDestroy(getActivity());
        super.onDestroy();
    }

    /**
     * Current unified banner; it stays null unless getBannerQ has run.
     */
    UnifiedBannerView bv;

    private void initUI() {
        bannerContainer = (ViewGroup) inflate.findViewById(R.id.bannerContainer);

        bbs_progressBar = (ProgressBar) inflate.findViewById(R.id.bbs_progressBar);

        TextView back_iv = (TextView) inflate.findViewById(R.id.iv_back);//返回键
        ImageView banneview1 = (ImageView) inflate.findViewById(R.id.banneview1);
        // When the flag is set, the placeholder image is hidden and a real ad loads. A unified
        // banner is used if the configured close-banner value contains the lowercase device brand;
        // otherwise a TTBannerAD banner is used.
        if (SplashActivity.istime) {
            banneview1.setVisibility(View.GONE);
            if (SplashModle.getSplashModle().getClosebannerad().contains(SplashActivity.getDeviceBrand().toLowerCase())) {
                getBannerQ().loadAD();
            } else {
                TTBannerAD.LoadBannerAD(getActivity(), SplashModle.getSplashModle().getCsjbannerid(), bannerContainer, 450, 70);
            }
        } else {
            banneview1.setVisibility(View.VISIBLE);
        }
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initTitleUI() {
        TextView tv_title = (TextView) inflate.findViewById(R.id.tool_bar_title);//标题
        TextView tv_share = (TextView) inflate.findViewById(R.id.tv_share);//分享
        tv_title.setVisibility(View.VISIBLE);
        tv_share.setVisibility(View.VISIBLE);
        tv_title.setText(title_tt);

        // Assigned here, and setWebView depends on it.
        mBbs_webView = (WebView) inflate.findViewById(R.id.webview);
        mBbs_webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Handling only the down action keeps one back press from going back twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只处理down事件
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mBbs_webView.canGoBack()) {
                            // Going back prefers cached pages; the next navigation resets the mode
                            // to LOAD_DEFAULT in shouldOverrideUrlLoading.
                            mBbs_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                            mBbs_webView.goBack();
                            return true;
                        } else {
                            // Returning false lets the back key reach the activity once there is
                            // no history left.
                            return false;
                        }
                    }
                }
                return false;
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares the URL the WebView currently reports.
                shareIntent.putExtra(Intent.EXTRA_TEXT, mBbs_webView.getUrl());
                startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        });

    }


    /**
     * Read when the fragment object is constructed, so SplashModle must already hold the URL by
     * then.
     */
    String url = SplashModle.getSplashModle().getGzhurl();
    /**
     * 设置WEBVIEW客户端
     */
    private void setWebView() {
        mBbs_webView.requestFocus();
        mBbs_webView.getSettings().setJavaScriptEnabled(true);
        //以兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop, hence the version check.
            mBbs_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        mBbs_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //默认的使用缓存
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                //记录当前url
                nowurl = url;
                // Returning the default result lets the WebView load the URL itself after the
                // cache mode is reset and the URL recorded.
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (bbs_progressBar.getVisibility() != View.GONE)
                    bbs_progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error page is loaded into the same WebView, replacing the failed content.
                isError = true;
                view.loadData(errorHtml, "text/html", "UTF-8");
            }
        });
        mBbs_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A load that reaches 100% progress clears the shared error flag.
                if (newProgress == 100) {
                    isError = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 500);
                }
            }
        });
        // Loading starts only after both clients are set, so the first page's callbacks reach
        // them.
        mBbs_webView.loadUrl(url);
        //长按弹框
        mBbs_webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(getContext(), "暂无图片可下载", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed after the toast.
                return false;
            }
        });
    }

    /**
     * Static, so every instance of this fragment reads and writes the same flag.
     */
    public static boolean isError = false;
    private String nowurl;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onNoAD(AdError adError) {
        TTBannerAD.LoadBannerAD(getActivity(), SplashModle.getSplashModle().getCsjbannerid(), bannerContainer, 450, 70);
    }

    @Override
    public void onDestroyView() {
        // Records "bannerfirst" as true each time this fragment's view is torn down.
        SharedPreUtils.putBoolean("bannerfirst", true);
        super.onDestroyView();
    }

    @Override
    public void onADReceive() {
        // bv is set by this point because this callback comes from the banner that getBannerQ
        // created.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) { //使用自定义弹窗时需要，非必要代码
            bv.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);//设置下载类广告弹窗回调
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }
}

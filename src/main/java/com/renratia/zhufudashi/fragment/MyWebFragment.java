/*
 * Shows a WebView that loads the URL from SplashModle's getAdurldm. A share button sends the
 * current page URL as plain text, and the back key steps through the WebView history. When
 * SplashActivity.istime is true, the static banner image is hidden and a UnifiedBannerView is
 * loaded into bannerContainer instead. That banner spans the screen width and is width/6.4 tall.
 * If the first ad load fails, it is retried once, tracked by the "bannerfirst" preference. The
 * layout is set up only on the first onCreateView; onDestroyView re-arms the retry flag and
 * onDestroy releases the banner.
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
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class MyWebFragment extends Fragment implements View.OnClickListener, UnifiedBannerADListener {

    private ViewGroup  bannerContainer;
    UnifiedBannerView bv;
    private ProgressBar bbs_progressBar;
    /**
     * Static, so it is shared by all instances. A load error sets it true and a page reaching 100%
     * progress sets it false.
     */
    public  static boolean    isError;
    private WebView mBbs_webView;
    /**
     * Holds the last URL passed through shouldOverrideUrlLoading.
     */
    private String nowurl;
    /**
     * Page loaded into the WebView in place of any page that fails to load.
     */
    public String errorHtml = "<html><body><style>body{background:#d8b87b}h1{margin:50px auto;text-align:center}</style><h3>Page not find!</h3></body></html>";
    private String title_tt = "祝福大全";
    private View inflate;
    LayoutInflater inflater;
    /**
     * Read once when the fragment object is constructed, not when its view is created. A later
     * change in SplashModle is not picked up by this instance.
     */
    String url = SplashModle.getSplashModle().getAdurldm();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // inflate is kept for the fragment's lifetime. Repeated onCreateView calls therefore
        // return the configured view, and the WebView keeps its page instead of reloading.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.activity_newsweb, container, false);
            inflate.findViewById(R.id.iv_back).setVisibility(View.GONE);
            initUI();
            initTitleUI();
            setWebView();
        }

        return inflate;
    }

    /**
     * First removes any existing banner from bannerContainer and destroys it. Then builds a new
     * banner with the getBanneridQ position id and this fragment as listener. bannerContainer must
     * already be bound by initUI.
     */
    private UnifiedBannerView getBannerQ() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String posId = SplashModle.getSplashModle().getBanneridQ();
        // 创建UnifiedBannerView，同时传入必要参数
        bv = new UnifiedBannerView(getActivity(), posId, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Builds the banner exactly as getBannerQ does, with the same position id. It is used for the
     * single retry in onNoAD.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String posId = SplashModle.getSplashModle().getBanneridQ();
        // 创建UnifiedBannerView，同时传入必要参数
        bv = new UnifiedBannerView(getActivity(), posId, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Width equals the display width in pixels and height is width/6.4 rounded. For example, 1080
     * px wide gives 1080/6.4 = 168.75, rounded to 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 释放广告
        if (bv != null) {
            bv.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Hides the toolbar and uses SplashActivity.istime to choose between the static image and the
     * live banner ad. loadAD is called right after the banner is added, so results arrive through
     * this fragment's listener methods.
     */
    private void initUI() {
        bannerContainer = inflate.findViewById(R.id.bannerContainer);
        bbs_progressBar = inflate.findViewById(R.id.bbs_progressBar);
        TextView iv_back = (TextView) inflate.findViewById(R.id.iv_back);
        ImageView banneview1 = inflate.findViewById(R.id.banneview1);
        View toolbar = inflate.findViewById(R.id.tool_bar);
        toolbar.setVisibility(View.GONE);
        if (SplashActivity.istime) {
            banneview1.setVisibility(View.GONE);
            getBannerQ().loadAD();
        }else {
            banneview1.setVisibility(View.VISIBLE);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Besides the title and share views, this also binds mBbs_webView. It must therefore run
     * before setWebView, which uses that field directly.
     */
    private void initTitleUI() {
        TextView toolbarTitle = (TextView) inflate.findViewById(R.id.tool_bar_title);
        TextView tv_share = inflate.findViewById(R.id.tv_share);
        toolbarTitle.setVisibility(View.VISIBLE);
        tv_share.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title_tt);
        mBbs_webView = (WebView) inflate.findViewById(R.id.webview);
        mBbs_webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a BACK press (ACTION_DOWN) with history to go back to is consumed. Before
                // going back, the cache mode is set to LOAD_CACHE_ELSE_NETWORK so the previous
                // page comes from cache when possible; shouldOverrideUrlLoading restores
                // LOAD_DEFAULT on the next link. Other keys, or BACK with no history, return false
                // so the host handles them.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mBbs_webView.canGoBack()) {
                        mBbs_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        mBbs_webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the WebView's current URL, not the initial url field.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mBbs_webView.getUrl());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "分享"));
            }
        });

    }

    private void setWebView() {
       
        // Focus lets the WebView receive the key events handled by the listener set in
        // initTitleUI.
        mBbs_webView.requestFocus();
        mBbs_webView.getSettings().setJavaScriptEnabled(true);   //支持加载js
       
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP sub-resources inside HTTPS pages are blocked. Older
            // versions keep the WebView default.
            mBbs_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }

        mBbs_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link resets the cache mode that the back handler may have changed.
                // Returning the super result lets the WebView load the URL itself.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                nowurl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar when a page finishes. Nothing in this file shows it
                // again.
                if (bbs_progressBar.getVisibility() != View.GONE) {
                    bbs_progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failing page is replaced by errorHtml in the same WebView, so the error text
                // is shown instead of the WebView's own error page.
                isError = true;
                view.loadData(errorHtml, "text/html", "UTF-8");
            }
        });
        mBbs_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaching 100 clears isError.
                if (newProgress == 100) {
                    isError = false;
                    //网页加载完成
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 500);
                }
            }
        });

        // Loading starts only after both clients are attached, so the first page's progress and
        // errors reach them.
        mBbs_webView.loadUrl(url);
        mBbs_webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed, so the WebView's own
                // long-press handling still runs after the toast.
                Toast.makeText(getContext(), "暂无功能", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

    }

    @Override
    public void onNoAD(AdError adError) {
        // 首次失败时再加载一次横幅
        if (SharedPreUtils.getBoolean("bannerfirst", true)) {
            SharedPreUtils.putBoolean("bannerfirst", false);
            getBanner().loadAD();
        }

    }

    @Override
    public void onDestroyView() {
        SharedPreUtils.putBoolean("bannerfirst", true);
        super.onDestroyView();
    }

    @Override
    public void onADReceive() {
        // The custom download confirmation listener is attached to the current banner only when
        // DownloadConfirmHelper.USE_CUSTOM_DIALOG is set.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            bv.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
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

/*
 * Shows one author's video wallpapers in a three-column staggered grid, loading them page by page
 * from a remote list service keyed by the author id from the launching intent and this device's
 * id. onCreate reads the intent, builds the grid and requests page 1. Later pages come from
 * scrolling to the last cell or pulling up from the bottom, and both paths bump the shared pager
 * field before calling SearchData. Each successful response is appended to mdata, the list the
 * adapter draws, and tapping a cell opens MNVideoPlayActivity with that item's video address and
 * title. An interstitial ad can be built and cached per placement id in getIAD.
 */
package com.renratia.zhufudashi.videowallper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.utils.MyProgressDialog;
import com.renratia.zhufudashi.utils.TimeControlUtils;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.adapter.AuthorPicAdapter;
import com.renratia.zhufudashi.videowallper.model.AuthorModel;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  AuthorDetaiActivity extends BaseActivity implements View.OnClickListener,SwipyRefreshLayout.OnRefreshListener{



    /**
     * Swipe layout hosting the grid; pulling from its bottom requests the next page, while pulling
     * from its top only shows a toast.
     */
    private SwipyRefreshLayout srlForum;
    /**
     * Device identifier sent as the udid query value on every list request.
     */
    private String devicesID;
    /**
     * Author id read from the "uid" intent extra and appended right after authorId= in the request
     * address.
     */
    private String uid;
    private String keyword;


    /**
     * Number of the latest page requested, starting at 1. Each bottom pull or scroll to the end
     * increments it before the request, and a failed request for the latest page steps it back.
     */
    int pager=1;
    /**
     * Base request address; SearchData appends the author id, device id, page number, a page size
     * of 21 and a product id to it.
     */
    String url =  "http://api.livewallpaper.example/liveWallpaper/userList.do?token=YOUR_API_TOKEN&version=35&osType=android&channel=vivo&phoneType=android&dip=1080%C3%971920&authorId=";

    private AuthorPicAdapter myAdapter;

    /**
     * The adapter and the cell click share this list. It only grows through addAll, so an
     * item's grid position is its index here.
     */
    List<AuthorModel.DataBean.ImagesBean.ListBean> mdata = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmz2);
        devicesID = TimeControlUtils.getDevicesID(this);
        iniItent();
        iniUI();
        SearchData(pager);
    }

    private void iniItent() {
        uid = getIntent().getStringExtra("uid");
    }

    /**
     * Placement id the cached iad was built for; getIAD compares against it to decide whether the
     * ad object can be reused.
     */
    private String posId ;
    private UnifiedInterstitialAD iad;


    /**
     * Returns the cached interstitial ad when the placement id from SplashModle is unchanged.
     * Otherwise it closes and destroys the old ad and builds a new one for the new id, passing two
     * extra tag parameters. The ad shows itself from onRenderSuccess, so a caller only needs to
     * call loadAD.
     */
    private UnifiedInterstitialAD getIAD() {
        String posId = SplashModle.getSplashModle().getInteridQ();
        if (this.iad != null && this.posId.equals(posId)) {
            return this.iad;
        }
        this.posId = posId;
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        if (this.iad == null) {
            Map<String, String> localExtraParam = new HashMap<>();
            localExtraParam.put("tag_i1", "value_i1");
            localExtraParam.put("tag_i2", "value_i2");
            this.iad = new UnifiedInterstitialAD(this, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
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

                // Finishing the render is what puts the ad on screen. The download-confirm
                // listener is attached right after show when the helper's custom dialog flag is
                // on.
                @Override
                public void onRenderSuccess() {
                    if ( iad != null) {
                        iad.show();
                        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                            // 如果选用本页面作为弹窗的activity, 需要设置DownloadConfirmListener
                            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }
                }

                @Override
                public void onRenderFail() {
                }
            }, localExtraParam);
        }
        return this.iad;
    }
    /**
     * Releases the interstitial ad when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        if (this.iad != null) {
            this.iad.destroy();
        }
        super.onStop();
    }
    /**
     * Gets or builds the interstitial ad and starts loading it; showing happens later in
     * onRenderSuccess.
     */
    private void showAD(){
        UnifiedInterstitialAD iad = getIAD();
        iad.loadAD();
    }
    /**
     * Requests one page of 21 items for the author and appends it to mdata. The pager parameter
     * shadows the field, so the failure callback compares the two to tell whether this response
     * belongs to the newest request. A progress dialog stays up until either callback runs.
     */
    private void SearchData(int pager) {

        MyProgressDialog.dialogShow(this);
        AsyncHttpClientUtil.getInstance().get( url+uid+ "&udid=" + devicesID+"&page="+pager+"&pageSize=21&productId=YOUR_PRODUCT_ID", new AsyncHttpResponseHandler() {


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // A failure hides the dialog and shows no message. pager steps back if this was
                // the latest page asked for, so the next load asks for this page again.
                MyProgressDialog.dialogHide();
                if (AuthorDetaiActivity.this.pager == pager) AuthorDetaiActivity.this.pager = pager - 1;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset. An empty body, or a
                // missing data, images or list section, each ends with the same server error toast
                // and leaves mdata unchanged.
                String json = new String(responseBody);
                MyProgressDialog.dialogHide();
                if(json.isEmpty()){
                    Toast.makeText(AuthorDetaiActivity.this,"抱歉,服务器异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                AuthorModel model = GsonUtil.buildGson().fromJson(json,AuthorModel.class);
                 AuthorModel.DataBean dataBean = model.getData();
                if(dataBean==null){
                    Toast.makeText(AuthorDetaiActivity.this,"抱歉,服务器异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                AuthorModel.DataBean.ImagesBean imagesBean = dataBean.getImages();
                if(imagesBean == null){
                    Toast.makeText(AuthorDetaiActivity.this,"抱歉,服务器异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                List<AuthorModel.DataBean.ImagesBean.ListBean> list = imagesBean.getList();
                if(list ==null){
                    Toast.makeText(AuthorDetaiActivity.this,"抱歉,服务器异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Appending rather than replacing keeps earlier pages in place, so with 21 items
                // per page the second page fills indices 21 to 41.
                mdata.addAll(list);
                myAdapter.notifyDataSetChanged();
            }
        });
    }
    private void iniUI() {

        srlForum = (SwipyRefreshLayout) findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.bg_home_seleted);
        srlForum.setProgressBackgroundColor(R.color.colorPrimary);
        srlForum.setOnRefreshListener(this);
        TextView tvShare = (TextView) findViewById(R.id.tv_share);
        TextView tvBack = (TextView) findViewById(R.id.iv_back);

        tvBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        // The share button is hidden, so in practice only the back button reaches onClick.
        tvShare.setVisibility(View.GONE);
        TextView toolbar_title = (TextView) findViewById(R.id.tool_bar_title);
        toolbar_title.setText("#作者作品集#");
        RecyclerView mrv = (RecyclerView)findViewById(R.id.list);
        mrv.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new AuthorPicAdapter( this,mdata);
        mrv.setAdapter(myAdapter);

        myAdapter.setOnItemClickLitener(new AuthorPicAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AuthorDetaiActivity.this, MNVideoPlayActivity.class);
                intent.putExtra("vedio_url", mdata.get(position).getMovUrl());
                intent.putExtra("vedio_title", "" + mdata.get(position).getTitle());
                startActivity(intent);
                TimeControlUtils.aDLoadFailStartSplashADActivity(AuthorDetaiActivity.this);
            }
        });
        mrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end-of-list check runs only when scrolling stops, not on every scrolled
                // pixel, so one fling to the bottom asks for one page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个显示的itemPosition
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastItemPosition=-1;
                    // Only the staggered branch applies to the manager set in iniUI; the other two
                    // cover grid and linear managers. GridLayoutManager is tested first because it
                    // is a subclass of LinearLayoutManager.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastItemPosition= ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }else if(layoutManager instanceof LinearLayoutManager){
                        lastItemPosition= ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    }else if(layoutManager instanceof StaggeredGridLayoutManager){
                        //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                        //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        // Each column reports its own last visible cell, so the largest of them is
                        // taken; for example {20, 18, 19} gives 20.
                        lastItemPosition = findMax(lastPositions);
                    }

                    //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    //如果相等则说明已经滑动到最后了
                    if (lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        pager++;
                        SearchData(pager);
                        srlForum.setRefreshing(false);

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }




    /**
     * Largest value in the array. It reads index 0 first, so it needs at least one entry, which
     * the span count of 3 provides.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }




    @Override
    public void onClick(View v) {
        // Both back and share close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pulling down from the top fetches nothing and only says the data is current. Pulling up
        // from the bottom loads the next page the same way the scroll listener does.
        if (direction == SwipyRefreshLayoutDirection.TOP) {

            ToastUtil.toastShow(this, "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            pager++;
            SearchData(pager);
            srlForum.setRefreshing(false);

        }
    }
}

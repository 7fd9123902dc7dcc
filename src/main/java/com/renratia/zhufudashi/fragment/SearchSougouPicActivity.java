/*
 * Shows image search results for a fixed query in a three-column staggered grid and pages through
 * them as the user scrolls. SearchData sends one GET per offset and appends each returned page to
 * mlist, which the adapter displays; the first request uses offset 0. Reaching the last item while
 * idle requests the offset 48 past pager, and a failed latest request moves pager back so the same
 * offset is asked for again. Tapping an item opens PicActivity with that item's picture address.
 */
package com.renratia.zhufudashi.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.PicActivity;
import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.adapter.SearchSougouAdapter;
import com.renratia.zhufudashi.beans.SouGouModel;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SearchSougouPicActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    ViewGroup bannerContainer;
    private SwipyRefreshLayout srlForum;
    private SearchSougouAdapter myAdapter;
    /**
     * page stays 0 and is used for the first load and the tv_share reload. pager holds the offset
     * of the last bottom-triggered request, stepped back by 48 when the latest request fails.
     */
    int page = 0;

    /**
     * Query term placed between sougouurl1 and sougouurl2.
     */
    private String titel = "祝福";
    /**
     * sougouurl2 ends with start=, so the offset passed to SearchData becomes the start value; for
     * example, offset 48 makes the address end in start=48.
     */
    String sougouurl2 = "&mood=0&picformat=0&mode=1&di=0&p=40030500&dp=1&w=05009900&dr=1&_asf=pic.sogou.com&reqType=ajax&tn=0&reqFrom=result&start=";
    String sougouurl1 = "http://pic.sogou.com/pics?query=";

    /**
     * Handed to the adapter at construction; new items are added here and announced with
     * notifyDataSetChanged.
     */
    List<SouGouModel.ItemsBean> mlist = new ArrayList();
    int pager = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        iniUI();
        SearchData(page);
    }

    private void iniUI() {
        bannerContainer = findViewById(R.id.bannerContainer);
        srlForum = findViewById(R.id.srl_forum);
        //设置颜色主题
        srlForum.setColorSchemeResources(R.color.bg_home_seleted);
        srlForum.setProgressBackgroundColor(R.color.colorPrimary);
        srlForum.setOnRefreshListener(this);

        // Three columns in a staggered grid, so the last visible position has to be taken across
        // spans by findMax.
        RecyclerView list = findViewById(R.id.list);
        //设置布局管理器
        list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(myAdapter = new SearchSougouAdapter(this, mlist));

        myAdapter.setOnItemClickLitener(new SearchSougouAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击事件
                List<String> imgurl = new ArrayList();
                List<String> imgvideo = new ArrayList();
                // Both lists follow mlist order, so position picks the tapped item's picture
                // address.
                for (int i = 0; i < mlist.size(); i++) {
                    imgurl.add(mlist.get(i).getPic_url());
                    imgvideo.add(mlist.get(i).getPage_url());
                }
                PicActivity.StartActivity(SearchSougouPicActivity.this, imgurl.get(position));
            }
        });

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //创建私有方法
            private int findMax(int[] lastPositions) {
                // Returns the largest of the per-span last positions; for example, spans ending at
                // 44, 46 and 45 give 46. It reads index 0, so it needs at least one span.
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }

            //滑动结束（后，静止的时候）
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //判断，必须写成静止的状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取布局管理器
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    //设置记录最后一个可见条目的位置
                    int lastVisibleItemPosition;
                    //判断布局管理器的种类
                    if (layoutManager instanceof GridLayoutManager) {
                        //GridLayoutManager的种类
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        //LinearLayoutManager
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        //StaggeredGridLayoutManager
                        //先造一个int类型的数组
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        //再通过另外一个私有方法
                        lastVisibleItemPosition = findMax(lastPositions);
                    } else {
                        //其他情况
                        lastVisibleItemPosition = -1;
                    }
                    //判断是否已滑到最后一个条目
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        //已滑到底部，加载下一页
                        int Page = pager + 48;
                        SearchData(Page);
                        pager = Page;
                        // Stops the refresh spinner in case a pull left it running.
                        srlForum.setRefreshing(false);
                    }
                }
            }

            //滚动时回调
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    /**
     * Each successful reply appends its page to the end of mlist, so a second request for offset 0
     * from tv_share adds those items again after the current ones.
     */
    private void SearchData(int pageindex) {
        RequestParams params = new RequestParams();
        AsyncHttpClientUtil.getInstance().get(sougouurl1 + titel + sougouurl2 + pageindex, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The spinner is stopped first, whatever the body holds.
                srlForum.setRefreshing(false);
                String result = new String(responseBody);
                Gson gson = GsonUtil.buildGson();
                SouGouModel sougouList;
                // Gson reports malformed JSON as a JsonParseException subtype, which lands here
                // and is treated like an empty page.
                try {
                    sougouList = gson.fromJson(result, SouGouModel.class);
                } catch (JsonParseException e) {
                    sougouList = null;
                }
                List<SouGouModel.ItemsBean> items = sougouList == null ? null : sougouList.getItems();
                // An empty page, or a body that isn't a page of items, only shows a toast and
                // leaves the list unchanged.
                if (items == null || items.isEmpty()) {
                    ToastUtil.toastShow(SearchSougouPicActivity.this, "抱歉！暂无数据");
                } else {
                    mlist.addAll(items);
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // pager steps back only when the failed request is still the latest: pager 96 with
                // a failed offset-48 request stays 96, while a failed first load at offset 0 sets
                // pager to -48, so the next bottom load asks for 0 again.
                srlForum.setRefreshing(false);
                // The next load at the bottom asks for the failed page again.
                if (pager == pageindex) pager = pageindex - 48;
                Toast.makeText(SearchSougouPicActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Reloads offset 0, since page never changes, and appends the result.
        if (id == R.id.tv_share) {
            SearchData(page);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top is handled, and it fetches nothing; new pages come from the
        // scroll listener.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(this, "已是最新数据~");
            srlForum.setRefreshing(false);
        }
    }
}

/*
 * Shows video entries in a three-column staggered grid, starting from a bundled JSON asset and
 * adding server pages as the user scrolls to the end. onCreateView builds the layout once, wires
 * the grid in iniUI, then passes the asset text to iniJson. That order matters because iniJson
 * notifies the adapter that iniUI creates. Every load shuffles its list and appends it to
 * moredata, the one list the adapter reads and the click handler indexes. pager holds the last
 * page asked for: the scroll listener raises it before each request and MoreData's failure path
 * lowers it again.
 */
package com.renratia.zhufudashi.videowallper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.utils.MyProgressDialog;
import com.renratia.zhufudashi.utils.TimeControlUtils;
import com.renratia.zhufudashi.videowallper.activity.MNVideoPlayActivity;
import com.renratia.zhufudashi.videowallper.adapter.VideoPicZuiXinAdapter;
import com.renratia.zhufudashi.videowallper.model.VideoZuiXinModel;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.google.gson.JsonParseException;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoZuiXinFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener{
    /**
     * MoreData joins u, "&page=", the page number, u1, "&udid=", the device value and
     * "&version=1.4.1" into one query.
     */
    String u="http://wallpaper.example/liveWallpaper/list.do?channel=appstore&osType=ios";
    String u1="&pageSize=12&phoneType=8&token=YOUR_API_TOKEN&typeId=2";
    String u2="&udid=com.example.LiveWallpaper-00000000-0000-0000-0000-000000000000&version=1.4.1";
    private VideoPicZuiXinAdapter myAdapter;
    /**
     * Within this class this list is only appended to, so positions already shown keep pointing at
     * the same entries across loads.
     */
    List<VideoZuiXinModel.DataBean.ListBean> moredata = new ArrayList<VideoZuiXinModel.DataBean.ListBean>();
    private SwipyRefreshLayout srlForum;
    /**
     * json_s keeps the asset text read in onCreateView, and MoreData reuses it whenever a reply
     * gives no usable list.
     */
    private String json_s,devicesID;
    /**
     * Starts at 1, so the first stop at the end of the grid asks for page 2.
     */
    int pager=1;
    private View view;
    LayoutInflater inflater;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The view is built once per fragment instance. Later onCreateView calls return the same
        // view without rereading the asset, so its entries are not appended a second time.
        if (view==null) {
            view = inflater.inflate(R.layout.fragment_meizu, container, false);
            iniUI();
            // iniJson does not catch parse errors on this text, unlike the network path in
            // MoreData.
            json_s = TimeControlUtils.readAssets(getActivity(), "allvedio.json");
            iniJson(json_s);
        }
        return view;
    }
    /**
     * Hides any progress dialog first, because MoreData also calls this as its fallback after a
     * reply. A null data object or null list shows a toast and appends nothing. An empty list
     * passes through, appends nothing and still notifies the adapter.
     */
    private void iniJson(String json){
        MyProgressDialog.dialogHide();
        VideoZuiXinModel bean=GsonUtil.buildGson().fromJson(json,VideoZuiXinModel.class);
        VideoZuiXinModel.DataBean beandata=bean.getData();
        if (beandata==null){
            Toast.makeText(getActivity(),"无数据",Toast.LENGTH_SHORT).show();
            return;
        }
        List<VideoZuiXinModel.DataBean.ListBean> data=beandata.getList();
        if (data==null){
            Toast.makeText(getActivity(),"无数据",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the newly parsed list is shuffled, so entries already on screen keep their
        // positions and the click handler's indexes stay valid.
        Collections.shuffle(data);
        moredata.addAll(data);
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Picks the udid for this request: getDevicesID when SplashActivity.istime is true, otherwise
     * getRandomString(15), which is called again on every request. The progress dialog shown here
     * is hidden in both callbacks.
     */
    private void MoreData(final int p){
        if(SplashActivity.istime==true){
            devicesID = TimeControlUtils.getDevicesID(getActivity());
        }else{
            devicesID = TimeControlUtils.getRandomString(15);
        }
        MyProgressDialog.dialogShow(getActivity());
        // For p equal to 3 the query continues after osType=ios with
        // &page=3&pageSize=12&phoneType=8, then the token and typeId, then &udid= with devicesID
        // and &version=1.4.1.
        AsyncHttpClientUtil.getInstance().get(u+"&page="+p+u1+"&udid="+devicesID+"&version=1.4.1", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset.
                String json = new String(responseBody);
                MyProgressDialog.dialogHide();
                // An empty or unreadable body, a missing data object, or a null or empty list all
                // fall back to the bundled asset instead of adding nothing.
                if (json.isEmpty()){
                    iniJson(json_s);
                }else{
                    VideoZuiXinModel bean;
                    // Gson reports malformed JSON with subclasses of JsonParseException, so a
                    // garbled reply lands here and leaves bean null.
                    try {
                        bean=GsonUtil.buildGson().fromJson(json,VideoZuiXinModel.class);
                    } catch (JsonParseException e) {
                        bean=null;
                    }
                    VideoZuiXinModel.DataBean beandata=bean==null?null:bean.getData();
                    if (beandata==null){
                        iniJson(json_s);
                        return;
                    }
                    List<VideoZuiXinModel.DataBean.ListBean> data=beandata.getList();
                    if (data==null||data.isEmpty()){
                        iniJson(json_s);
                        return;
                    }
                    Collections.shuffle(data);
                    moredata.addAll(data);
                    myAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Nothing is appended. pager steps back if this was the latest page asked for, so
                // the next load at the end asks for this page again.
                MyProgressDialog.dialogHide();
                if (pager==p) pager=p-1;
            }
        });
    }

    /**
     * Must run before iniJson or MoreData, because it creates myAdapter and srlForum. It looks
     * views up inside the cached view, so view has to be inflated first.
     */
    private void iniUI(){

        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        // 刷新时，指示器旋转后变化的颜色
        srlForum.setColorSchemeResources(R.color.bg_home_seleted);
        // 设置下拉刷新的背景颜色
        srlForum.setProgressBackgroundColor(R.color.colorPrimary);
        // 设置刷新动作监听器
        srlForum.setOnRefreshListener(this);

        View toolBar = view.findViewById(R.id.tool_bar);
        // The toolbar is hidden when either splash flag is true and otherwise stays as inflated.
        if(SplashActivity.istime==true||SplashActivity.isverson==true){
            toolBar.setVisibility(View.GONE);
        }
        View backView = view.findViewById(R.id.iv_back);
        backView.setVisibility(View.GONE);
        TextView titleText = view.findViewById(R.id.tool_bar_title);
        TextView vShare = view.findViewById(R.id.tv_share);
        // The share label is blank and its click handler does nothing, so the control shows no
        // text and has no action.
        vShare.setText("");
        titleText.setText("动态壁纸");
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        RecyclerView mRecycleView = (RecyclerView) view.findViewById(R.id.gride);
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // moredata is passed to the adapter, and every later load appends to that list before
        // calling notifyDataSetChanged.
        myAdapter = new VideoPicZuiXinAdapter(getActivity(),moredata);
        mRecycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new VideoPicZuiXinAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes moredata. The extras go under "vedio_url" and "vedio_title",
                // and the empty-string prefix turns a null title into the text "null".
                Intent intent = new Intent(getActivity(),MNVideoPlayActivity.class);
                intent.putExtra("vedio_url",moredata.get(position).getMovUrl());
                intent.putExtra("vedio_title",""+moredata.get(position).getTitle());
                startActivity(intent);
                TimeControlUtils.aDLoadFailStartSplashADActivity(getActivity());
            }
        });

        //上拉加载更多
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking only when scrolling has stopped means one fling past the end triggers
                // one load, not one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Stays -1 for a layout manager of none of these kinds. GridLayoutManager is
                    // tested before LinearLayoutManager because it extends it.
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                    } else if (manager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    } else if (manager instanceof StaggeredGridLayoutManager) {
                        // Each column's slot receives that column's last visible position. With
                        // columns showing 10, 11 and 9, findMax yields 11.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                        ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                    }
                    // With 12 items, 11 equals 12-1 and the next page is requested. An empty grid
                    // also matches, since -1 equals 0-1.
                    if(lastVisibleItemPosition== recyclerView.getLayoutManager().getItemCount()-1){
                        int p=pager+1;
                        MoreData(p);
                        // pager advances as soon as the request is issued, not on success, and steps
                        // back if it fails. Two stops at the end before a reply therefore request
                        // two different pages.
                        pager=p;
                        // Clears any swipe indicator, since loading at the end goes through this
                        // listener and not through a bottom swipe.
                        srlForum.setRefreshing(false);
                    }
                }
            }
        });
    }
    //找到数组中的最大值
    private int findMax(int[] lastPositions) {
        // Expects at least one element; here the array length is the span count, 3.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }



    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // A top swipe only shows a toast and reloads nothing; any other direction just stops the
        // indicator.
        if (direction == SwipyRefreshLayoutDirection.TOP) { // 判断刷新的方向为TOP，即正常的下拉刷新
            ToastUtil.toastShow(getActivity(),"已是最新数据~");
            srlForum.setRefreshing(false); // 结束刷新
        } else {
            srlForum.setRefreshing(false);
        }
    }

}

/*
 * Shows one article feed as a list that grows one page at a time from a JSON web API. The "id"
 * argument picks the feed path, and each bottom swipe asks for the next page. Pages are appended
 * to mList, which the adapter renders. Tapping a row copies that article's title to the clipboard.
 * The view is built and the first page fetched only once; after that the same view, list and page
 * counter are reused.
 */
package com.renratia.zhufudashi.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.beans.YuLuModel;
import com.renratia.zhufudashi.utils.ImageLoader;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.DateFormatUtils;
import com.mygeneral.utils.GsonUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ZiliaoFragmentItem extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Index into feedPaths, read from the "id" argument when the view is first created.
     */
    private int argIndex;
    /**
     * Root view, cached so later onCreateView calls return it instead of inflating again.
     */
    private View view;
    private myAdapter myAdapter_2;

    /**
     * The index stored under "id" must be a valid position in feedPaths, or the lookup in iniData
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final ZiliaoFragmentItem newInstance(int index) {
        ZiliaoFragmentItem fragment = new ZiliaoFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Each path ends in "?" so the query parts can follow directly, e.g. index 4 and page 2 give
     * url + "feeds/lists/1001?" + "page=" + 2 + url4.
     */
    String [] feedPaths={"","","feeds/recommend?","feeds/lists?","feeds/lists/1001?","feeds/lists/1004?","feeds/lists/1002?","feeds/lists/1005?","feeds/lists/1006?","feeds/lists/1003?","feeds/lists/1008?"};
    /**
     * Last page requested; the first load asks for page 0.
     */
    int page = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so the adapter's getView can inflate rows.
        this.inflater = inflater;
        // Only the first call fetches data, so a recreated view keeps the rows and page it already
        // had.
        if (view == null) {
            argIndex = getArguments().getInt("id");
            view = inflater.inflate(R.layout.fragment_ziliao, container, false);
            iniUi();
            iniData(page);
        }
        return view;
    }

    String url = "http://api.feeds.example/v1/";
    String url3 = "page=";
    String url4 = "&seid=&sver=23&uc=smo_vivo";
    /**
     * Rows shown by the adapter, in the order their pages arrived; nothing here ever clears it.
     */
    List<YuLuModel.DataBean> mList = new ArrayList<>();

    /**
     * The page is passed as a final parameter so the failure callback can compare the page it
     * asked for with the field, which may have moved on since.
     */
    private void iniData(final int page) {
        AsyncHttpClientUtil.getInstance().get(url + feedPaths[argIndex] + url3+page + url4, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                YuLuModel model = GsonUtil.buildGson().fromJson(s, YuLuModel.class);
                List<YuLuModel.DataBean> list = model == null ? null : model.getData();
                // With an empty body or no data, the toast shows and the list already on screen
                // stays unchanged.
                if (list==null){
                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Appends instead of replacing, so each new page extends the list below the rows
                // already shown.
                mList.addAll(list);
                myAdapter_2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Steps back if this was the latest page asked for, so the next bottom swipe asks
                // for it again.
                if (ZiliaoFragmentItem.this.page == page) ZiliaoFragmentItem.this.page = page - 1;
            }
        });
    }

    LayoutInflater inflater;

    private void iniUi() {
        mSwipyRefreshLayout = view.findViewById(R.id.srl_ziLiao);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        ListView mListView = view.findViewById(R.id.rv_zl_list);
        mListView.setAdapter(myAdapter_2 = new myAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps straight to mList because the list has no header views.
                YuLuModel.DataBean dataBean = mList.get(i);
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("复制", dataBean.getTitle());
                cm.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "复制文章成功！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top swipe only stops the spinner; nothing is reloaded.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSwipyRefreshLayout.setRefreshing(false);
        } else {
            // The page counter advances as soon as the request is sent, and steps back if it
            // fails.
            int temp =page+1;
            iniData(temp);
            page=temp;
            // The spinner stops at once, not when the data arrives.
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Reads mList directly, so the row count always follows the list's size after
     * notifyDataSetChanged.
     */
    class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Row views are recycled: a new row finds its child views once and stores them in a
            // ViewHolder tag that reused rows read back.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_articsl, null);
                holder.mImageView = view.findViewById(R.id.imgView);
                holder.pic = view.findViewById(R.id.pic);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_time = view.findViewById(R.id.tv_time);
                holder.tv_name = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ImageLoader.LoaderNet1(getActivity(), mList.get(i).getIcon(), holder.mImageView);
            ImageLoader.LoaderCircleNetHead(getActivity(), mList.get(i).getAvatar(),holder.pic);
            holder.tv_title.setText(mList.get(i).getTitle());
            String s = mList.get(i).getTime();
            // The time string must be numeric or parseLong throws; it is divided by 1000 before
            // formatting, e.g. "1700000000000" becomes 1700000000.
            long mData= Long.parseLong(s)/1000;
            String time = DateFormatUtils.deltaT(mData);
            holder.tv_time.setText(time);
            holder.tv_name.setText(mList.get(i).getUname());
            return view;
        }

        class ViewHolder {
             private ImageView mImageView;
             private ImageView pic;
             private TextView tv_title;
             private TextView tv_time;
             private TextView tv_name;
        }
    }
}

/*
 * Lists blessing titles downloaded as JSON from the URL passed to newInstance and opens a detail
 * screen for the tapped one. onCreateView reads the index, key and url arguments once, builds the
 * list and starts the request. The response handler shuffles the parsed entries and appends them
 * to the field mList, which the adapter and the click listener both index by position. Every row
 * carries the same key as its label. On failure nothing changes, so the list stays empty.
 */
package com.renratia.zhufudashi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.Detail1Activity;
import com.renratia.zhufudashi.modle.DataModel;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

 public class ZhufuZiliaoFragmentItem1 extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    private int index;

    private String key;
    private String url;
    List<DataModel.ResultBean.AaBean> mList = new ArrayList<>();

    private ListAdapter listAdapter;
    private View view;

    public final static String[] TITLES = {
            "元旦.json", "春节.json", "元宵节.json", "情人节.json", "妇女节.json",
            "清明.json", "端午节.json", "劳动节.json", "七夕.json", "教师节.json",
            "感恩节.json", "国庆.json", "重阳节.json", "圣诞节.json", "平安夜.json",
            "光棍节.json", "中秋.json"
    };

    /**
     * The three values are stored under "id", "key" and "url"; a fragment built any other way has
     * no arguments for onCreateView to read.
     */
    public static final ZhufuZiliaoFragmentItem1 newInstance(int index, String key, String url) {
        ZhufuZiliaoFragmentItem1 f = new ZhufuZiliaoFragmentItem1();
        Bundle bdl = new Bundle();
        bdl.putInt("id", index);
        bdl.putString("key", key);
        bdl.putString("url", url);
        f.setArguments(bdl);
        return f;
    }

    //用于初始化界面
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            index = getArguments().getInt("id");
            key = getArguments().getString("key");
            url =  getArguments().getString("url");
            view = inflater.inflate(R.layout.content_jrdetail, container, false);
            // iniUi runs first because the response handler notifies the adapter that iniUi
            // creates.
            iniUi();
            iniData(url);
        }
        return view;
    }

    //用于解析数据
    private void iniData(String url) {
        AsyncHttpClientUtil.getInstance().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset before Gson parses them.
                String s = new String(responseBody);
                Gson mGson = GsonUtil.buildGson();
                DataModel dataModel = mGson.fromJson(s, DataModel.class);
                // When the response is empty or has no "result" or "aa", nothing is added.
                if (dataModel == null || dataModel.getResult() == null) return;
                List<DataModel.ResultBean.AaBean> mList = dataModel.getResult().getAa();
                if(mList==null)return;
                // Shuffling the parsed list in place gives a fresh random order on each load; for
                // example, entries A, B, C may show as C, A, B.
                Collections.shuffle(mList);
                // The qualified this is needed because the local mList shadows the field; an
                // unqualified addAll would add the list to itself.
                ZhufuZiliaoFragmentItem1.this.mList.addAll(mList);
                // This callback must find listAdapter already set, which the order of calls in
                // onCreateView ensures.
                listAdapter.notifyDataSetChanged();
            }
        });

    }

    //用于初始化ui
    private void iniUi() {
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(listAdapter = new ListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped entry's title is passed, under "Title".
                startActivity(new Intent(getActivity(), Detail1Activity.class).putExtra("Title",mList.get(position).getTitle()));
            }
        });
    }
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
    }



    /**
     * getItem and getItemId return placeholders, so rows and clicks rely on positions into mList.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHoder hoder = null;
            // A row is inflated only when no recycled view is offered; otherwise its tagged holder
            // is reused.
            if (convertView == null) {
                hoder = new ViewHoder();
                view=getLayoutInflater().inflate(R.layout.item_news,null);
                hoder.tv_item= (TextView) view.findViewById(R.id.tvTitle);
                hoder.tvChannelName=(TextView)view.findViewById(R.id.tvChannelName);
                view.setTag(hoder);
            }else {
                view=convertView;
                hoder=(ViewHoder)view.getTag();
            }
            hoder.tv_item.setText(mList.get(position).getTitle());
            // The label prefix plus the key from the arguments, the same on every row.
            hoder.tvChannelName.setText("标签："+key);
            return view;
        }

        class ViewHoder{
            TextView tv_item; //text标题文字
            TextView tvChannelName;
        }
    }

}

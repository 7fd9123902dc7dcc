/*
 * Lists blessing titles read from a bundled JSON asset and opens a detail screen for the tapped
 * one. newInstance stores an index into TITLES and a label key in the arguments. onCreateView
 * reads them once, builds the list UI, then reads the asset synchronously and parses it. The
 * adapter and the click listener both index the field mList, and every row shows the same key as
 * its label.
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
import com.renratia.zhufudashi.utils.TimeControlUtils;
import com.mygeneral.utils.GsonUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

 public class ZhufuZiliaoFragmentItem extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    private int index;

    private String key;
    List<DataModel.ResultBean.AaBean> mList = new ArrayList<>();

    private ListAdapter listAdapter;
    private View view;

    /**
     * Seventeen asset file names; the index passed to newInstance must be 0..16, or the lookup in
     * onCreateView throws.
     */
    public final static String[] TITLES = {
            "元旦.json", "春节.json", "元宵节.json", "情人节.json", "妇女节.json",
            "清明.json", "端午节.json", "劳动节.json", "七夕.json", "教师节.json",
            "感恩节.json", "国庆.json", "重阳节.json", "圣诞节.json", "平安夜.json",
            "光棍节.json", "中秋.json"
    };

    /**
     * The arguments go into a Bundle so they survive the fragment being recreated; onCreateView
     * reads them back under "id" and "key".
     */
    public static final ZhufuZiliaoFragmentItem newInstance(int index,String key) {
        ZhufuZiliaoFragmentItem f = new ZhufuZiliaoFragmentItem();
        Bundle bdl = new Bundle();
        bdl.putInt("id", index);
        bdl.putString("key", key);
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
            view = inflater.inflate(R.layout.content_jrdetail, container, false);
            // iniUi must run before iniData, because iniData calls notifyDataSetChanged on the
            // adapter that iniUi creates.
            iniUi();
            String s = TimeControlUtils.readAssets(getActivity(), TITLES[index]);
            iniData(s);
        }
        return view;
    }

    //用于解析数据
    private void iniData(String s) {
        Gson mGson = GsonUtil.buildGson();
        DataModel dataModel = mGson.fromJson(s, DataModel.class);
        // The local mList shadows the field, which is why the field is reached through this below;
        // without it, addAll would add the list to itself.
        List<DataModel.ResultBean.AaBean> mList = dataModel.getResult().getAa();
        if(mList==null)return;
        this.mList.addAll(mList);
        listAdapter.notifyDataSetChanged();
    }

    //用于初始化ui
    private void iniUi() {
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(listAdapter = new ListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Intent carries only the tapped entry's title, under "Title".
                startActivity(new Intent(getActivity(),Detail1Activity.class).putExtra("Title",mList.get(position).getTitle()));
            }
        });
    }
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
    }



    /**
     * getItem and getItemId return placeholders, so callers work from positions into mList.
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
            // A row is inflated only when convertView is missing; otherwise the holder in its tag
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
            // The label is the key given to newInstance, and it is the same on every row.
            hoder.tvChannelName.setText("标签："+key);
            return view;
        }

        class ViewHoder{
            TextView tv_item; //text标题文字
            TextView tvChannelName;
        }
    }

}

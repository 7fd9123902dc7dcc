/*
 * Shows a grid of daily-blessing entries fetched as JSON over HTTP and opens an entry when it is
 * tapped. onCreateView inflates the layout once, starts the request and attaches Mydapter to the
 * grid. The response handler appends the parsed entries to mjordan and tells the adapter to
 * redraw. mjordan is the list shared by the adapter, which renders rows by position, and by the
 * click listener, which reads the same position to build an Intent. Entries whose description is
 * "web" go to a web activity, and all others go to a detail activity.
 */
package com.renratia.zhufudashi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.activity.JrdetailActivity;
import com.renratia.zhufudashi.activity.MyADWebActivity;
import com.renratia.zhufudashi.modle.ModleJordan;
import com.renratia.zhufudashi.utils.ImageLoader;
import com.renratia.zhufudashi.views.GridView_ScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ZhufuZilaioFragment31 extends Fragment {
    private View view;
    private Activity context;
    private Mydapter adapter;
    public static final int[] numble = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
    /**
     * Math.random() is in [0, 1), so multiplying by 17 and truncating gives 0..16; for example 0.5
     * becomes 8.5 and then 8. numble's values equal their indexes, so that index is what gets
     * returned.
     */
    public static int randNum()
    {
         double num = Math.random() * numble.length;
        return numble[(int) num];
    }
    LayoutInflater minflater;
    List<ModleJordan.ResultBean.AaBean> mjordan = new ArrayList<>();
    private void iniData() {
        AsyncHttpClientUtil.getInstance().get("https://blessings.example/homerichangzhufu.txt", new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset before Gson parses them.
                String s = new String(responseBody);
                Gson mGson = GsonUtil.buildGson();
                ModleJordan mdatamodel = mGson.fromJson(s, ModleJordan.class);
                // An empty body leaves the grid empty.
                if (mdatamodel == null) return;
                List<ModleJordan.ResultBean.AaBean> mList = mdatamodel.getResult().getAa();
                // Entries are appended rather than replaced. The request runs only when the view
                // is first built, so each instance loads once.
                mjordan.addAll(mList);
                // The request starts before onCreateView creates the adapter, so this callback
                // needs that assignment to have happened by the time the response arrives.
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getActivity();
        minflater = inflater;
        // The view is cached in a field and returned as is on later calls, so the setup and the
        // request are not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_ziliao_tab1, container, false);
            // If either static flag on SplashActivity is set, the app bar is hidden.
            if (SplashActivity.istime || SplashActivity.isverson)
            view.findViewById(R.id.appbar_layout).setVisibility(View.GONE);
            iniData();
            TextView textView = (TextView) view.findViewById(R.id.txt);
            GridView_ScrollView gridView = (GridView_ScrollView) view.findViewById(R.id.grideview);
            view.findViewById(R.id.img).setVisibility(View.GONE);
            textView.setText("日常祝福大全");
            gridView.setAdapter(adapter = new Mydapter());
            view.findViewById(R.id.iv_back).setVisibility(View.GONE);
            view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // getItem and getItemId return no data, so the tapped position indexes mjordan
                // directly. A "web" entry sends its videoUrl under "web"; any other entry sends it
                // under "url" with its title as "tag".
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //webviewpage
                    if (mjordan.get(position).getDescription().equals("web")) {
                        Intent intent = new Intent(context, MyADWebActivity.class);
                        intent.putExtra("web", mjordan.get(position).getVideoUrl());
                        startActivity(intent);
                    }  else {
                        Intent intent = new Intent(getActivity(), JrdetailActivity.class);
                        intent.putExtra("url", mjordan.get(position).getVideoUrl());
                        intent.putExtra("tag", mjordan.get(position).getTitle());
                        startActivity(intent);
                    }
                }
            });
        }
        return view;
    }

    private final class Mydapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mjordan.size();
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
            // A row is inflated only when no recycled view is offered; the holder stored as its
            // tag spares the lookups when a view is reused.
            if (convertView == null) {
                hoder = new ViewHoder();
                view = minflater.inflate(R.layout.item_home_item, null);
                hoder.mimageview = (ImageView) view.findViewById(R.id.imageview);
                hoder.tv_time = (TextView) view.findViewById(R.id.tvTime);
                hoder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                view.setTag(hoder);
            } else {
                view = convertView;
                hoder = (ViewHoder) view.getTag();
            }

            hoder.tvTitle.setText(mjordan.get(position).getTitle());

            hoder.tv_time.setText(mjordan.get(position).getTime());
            final String imageUrl = mjordan.get(position).getPictureUrl();
            // ImageLoader is given the activity, the entry's picture URL and the row's image view.
            ImageLoader.LoaderNet1(getActivity(), imageUrl, hoder.mimageview);
            return view;
        }
    }
    class ViewHoder {
        ImageView mimageview;
        TextView tvTitle;
        TextView tv_time;
    }
    /**
     * This override and the next two only call the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Home screen with five grids of category labels. Each grid's adapter takes its cell count and
 * label text from one Constants array. Tapping a cell opens ZiliaoDetailActivity with the class id
 * and title found at the same position in a parallel pair of Constants arrays. The layout is
 * inflated and wired only on the first onCreateView; the root view is cached and returned on later
 * calls. The adapters use the inflater field set in onCreateView, so they must not build views
 * before that call.
 */
package com.renratia.zhufudashi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.ZiliaoDetailActivity;
import com.renratia.zhufudashi.modle.HomeList;
import com.renratia.zhufudashi.modle.OpenModle;
import com.renratia.zhufudashi.utils.Constants;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.views.GridView_ScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private View view;
    List<HomeList.InfoBean.ListBean> mList = new ArrayList<>();
    private View            rlBanner;
    private ImageView       ad_defalt;
    private ViewPager       vpBanner;
    private LinearLayout    ll_ad_fullscreen;
    private myAdapter       myAdapter;
    private myAdapter2      myAdapter2;
    private myAdapter3      myAdapter3;
    private myAdapter4      myAdapter4;
    private myAdapter5      myAdapter5;
    private OpenModle       open;
    private LinearLayout    ll_layout;
    /**
     * Static flag set true when the layout is first inflated; nothing in this file sets it back to
     * false.
     */
    public  static boolean  isFirst;
    /**
     * Saved on every onCreateView, even when the cached view is reused, so the inner adapters'
     * getView always inflates items with the latest inflater.
     */
    LayoutInflater inflater;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        open = OpenModle.getOpen();
        SharedPreUtils.init(getContext());
        // view lives on as a field, so a later onCreateView on the same instance returns the
        // already wired layout and skips initUI. Re-running initUI would create new adapters and
        // listeners.
        if (view == null) {
            isFirst = true;
            view = inflater.inflate(R.layout.fragment_home, container, false);
            initUI();
        }
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds the banner views to fields for later use. Pairs each of the five GridView_ScrollView
     * widgets with its adapter and an item click handler. Each handler uses the tapped position to
     * index both Constants arrays of its group.
     */
    private void initUI() {
        ad_defalt = view.findViewById(R.id.ad_defalt);
        rlBanner = view.findViewById(R.id.rl_ziLiao_banner);
        vpBanner = view.findViewById(R.id.vp_ziLiao_banner);
        ll_ad_fullscreen = view.findViewById(R.id.ll_ad_fullscreen);
        ll_layout = view.findViewById(R.id.ll_layout);
        GridView_ScrollView szf = view.findViewById(R.id.szf);
        GridView_ScrollView rcwh = view.findViewById(R.id.rcwh);
        GridView_ScrollView aqbd = view.findViewById(R.id.aqbd);
        GridView_ScrollView zhdq = view.findViewById(R.id.zhdq);
        GridView_ScrollView zgctjr = view.findViewById(R.id.zgctjr);
        myAdapter = new myAdapter();
        myAdapter2 = new myAdapter2();
        myAdapter3 = new myAdapter3();
        myAdapter4 = new myAdapter4();
        myAdapter5 = new myAdapter5();
        szf.setAdapter(myAdapter);
        szf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ss and ss1 are read in parallel. For example, position 2 sends SZFclassid[2] as
                // ClassId and SZF[2] as Title. The cell count comes from SZF.length, so SZFclassid
                // needs at least that many entries or a tap throws ArrayIndexOutOfBoundsException.
                String[] ss = Constants.SZFclassid;
                String[] ss1 = Constants.SZF;
                Intent    intent = new Intent(getContext(),ZiliaoDetailActivity.class);
                intent.putExtra("ClassId",ss[position]);
                intent.putExtra("Title",ss1[position]);
                startActivity(intent);
            }
        });
        rcwh.setAdapter(myAdapter2);
        rcwh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the first grid, indexing RCWHclassid and RCWH by position.
                String[] ss = Constants.RCWHclassid;
                String[] ss1 = Constants.RCWH;
                Intent    intent = new Intent(getContext(),ZiliaoDetailActivity.class);
                intent.putExtra("ClassId",ss[position]);
                intent.putExtra("Title",ss1[position]);
                startActivity(intent);

            }
        });
        aqbd.setAdapter(myAdapter3);
        aqbd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern, indexing AQBDclassid and AQBD by position.
                String[] ss = Constants.AQBDclassid;
                String[] ss1 = Constants.AQBD;
                Intent    intent = new Intent(getContext(),ZiliaoDetailActivity.class);
                intent.putExtra("ClassId",ss[position]);
                intent.putExtra("Title",ss1[position]);
                startActivity(intent);
            }
        });
        zhdq.setAdapter(myAdapter4);
        zhdq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern, indexing ZHDQclassid and ZHDQ by position.
                String[] ss = Constants.ZHDQclassid;
                String[] ss1 = Constants.ZHDQ;
                Intent    intent = new Intent(getContext(),ZiliaoDetailActivity.class);
                intent.putExtra("ClassId",ss[position]);
                intent.putExtra("Title",ss1[position]);
                startActivity(intent);
            }
        });
        zgctjr.setAdapter(myAdapter5);
        zgctjr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern, indexing ZGCTJRclassid and ZGCTJR by position.
                String[] ss = Constants.ZGCTJRclassid;
                String[] ss1 = Constants.ZGCTJR;
                Intent    intent = new Intent(getContext(),ZiliaoDetailActivity.class);
                intent.putExtra("ClassId",ss[position]);
                intent.putExtra("Title",ss1[position]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }

   /**
    * Adapter for the first grid. It shows one cell per entry of Constants.SZF, whose length is the
    * item count.
    */
   public class myAdapter extends BaseAdapter{

       @Override
       public int getCount() {
           return Constants.SZF.length;
       }

       @Override
       public Object getItem(int position) {
           // getItem and getItemId return placeholders. The click handlers read Constants directly
           // by position, so they never use these values.
           return null;
       }

       @Override
       public long getItemId(int position) {
           return 0;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           // A new item_home view is inflated on every call and convertView is ignored. With a
           // null parent, the item root's layout params are not resolved against the grid.
           View inflate = inflater.inflate(R.layout.item_home, null);
           TextView item = inflate.findViewById(R.id.tv_item);
           item.setText(Constants.SZF[position]);
           return inflate;
       }
   }
    /**
     * Same as myAdapter, but the count and labels come from Constants.RCWH.
     */
    public class myAdapter2 extends BaseAdapter{

        @Override
        public int getCount() {
            return Constants.RCWH.length;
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
            View inflate = inflater.inflate(R.layout.item_home, null);
            TextView item = inflate.findViewById(R.id.tv_item);
            item.setText(Constants.RCWH[position]);
            return inflate;
        }
    }
    /**
     * Same as myAdapter, but the count and labels come from Constants.AQBD.
     */
    public class myAdapter3 extends BaseAdapter{

        @Override
        public int getCount() {
            return Constants.AQBD.length;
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
            View inflate = inflater.inflate(R.layout.item_home, null);
            TextView item = inflate.findViewById(R.id.tv_item);
            item.setText(Constants.AQBD[position]);
            return inflate;
        }
    }
    /**
     * Same as myAdapter, but the count and labels come from Constants.ZHDQ.
     */
    public class myAdapter4 extends BaseAdapter{

        @Override
        public int getCount() {
            return Constants.ZHDQ.length;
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
            View inflate = inflater.inflate(R.layout.item_home, null);
            TextView item = inflate.findViewById(R.id.tv_item);
            item.setText(Constants.ZHDQ[position]);
            return inflate;
        }
    }
    /**
     * Same as myAdapter, but the count and labels come from Constants.ZGCTJR.
     */
    public class myAdapter5 extends BaseAdapter{

        @Override
        public int getCount() {
            return Constants.ZGCTJR.length;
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
            View inflate = inflater.inflate(R.layout.item_home, null);
            TextView item = inflate.findViewById(R.id.tv_item);
            item.setText(Constants.ZGCTJR[position]);
            return inflate;
        }
    }
}

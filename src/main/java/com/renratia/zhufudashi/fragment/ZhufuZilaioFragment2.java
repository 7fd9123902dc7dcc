/*
 * Builds a tabbed pager of festival greeting pages. onCreateView inflates the layout once,
 * attaches an empty adapter and starts a request to the splash model's ad URL. On success the
 * callback fills mjordan; on failure it sets useTitles. Either way it then re-attaches the adapter
 * to the pager and the pager to the tab strip, so the tabs and pages are rebuilt. On each call the
 * adapter picks its source through useTitles, serving one item type for the fixed titles and
 * another, which also receives a video URL, for server entries.
 */
package com.renratia.zhufudashi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.modle.ModleJordan;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page whose tabs and pages come from a list fetched from the splash model's ad URL, or, when
 * that list can't be had, from TITLES with pages reading the bundled assets.
 */
public class ZhufuZilaioFragment2 extends Fragment {

    /**
     * Empty until a successful response, so the pager first shows zero pages; entries are only
     * ever appended, once per created view.
     */
    List<ModleJordan.ResultBean.AaBean> mjordan = new ArrayList<>();
    /**
     * Set when the remote list fails; the adapter then serves TITLES instead of mjordan.
     */
    private boolean useTitles;

    private View view;

    private Activity context;

    private void iniData() {
        String resultURL = SplashModle.getSplashModle().getAdurl();
        AsyncHttpClientUtil.getInstance().get(resultURL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Festival categories from the server become the pager's tabs
                String json = new String(responseBody);
                ModleJordan modleJordan = GsonUtil.buildGson().fromJson(json, ModleJordan.class);
                // An empty body is taken as a failure: TITLES become the tabs.
                if (modleJordan == null) {
                    // Reuses the failure path so a null result is handled exactly like a failed
                    // request, with the error passed as null.
                    onFailure(statusCode, headers, responseBody, null);
                    return;
                }
                List<ModleJordan.ResultBean.AaBean> res = modleJordan.getResult().getAa();

                mjordan.addAll(res);
                adapter.notifyDataSetChanged();
                // Setting the adapter again makes the pager drop and recreate its pages, and
                // setViewPager makes the tab strip re-read its titles from getPageTitle.
                pager.setAdapter(adapter);
                tabLayout_9.setViewPager(pager);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                useTitles = true;
                adapter.notifyDataSetChanged();
                pager.setAdapter(adapter);
                tabLayout_9.setViewPager(pager);
            }
        });

    }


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

    private SlidingTabLayout tabLayout_9;
    private ViewPager pager;
    private MyPageAdapter adapter;
    public final static String[] TITLES = new String[]{"元旦", "春节"
            , "元宵节", "情人节", "妇女节", "清明节", "端午节"
            , "劳动节", "七夕", "教师节", "感恩节", "国庆节"
            , "重阳节", "圣诞节", "平安夜", "光棍节", "中秋节"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The inflated view is kept across view recreation; returning it early skips iniData, so
        // the list is not fetched and appended a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_ziliao_tab, container, false);
            if (SplashActivity.istime) {
                view.findViewById(R.id.appbar_layout).setVisibility(View.GONE);
            }
        } else {

            return view;
        }
        // The callbacks use adapter, pager and tabLayout_9, which are assigned below; they rely on
        // the response arriving after this method has finished.
        iniData();
        tabLayout_9 = view.findViewById(R.id.tl_9);
        TextView title = view.findViewById(R.id.tool_bar_title);
        title.setText("节日祝福大全");
        pager = (ViewPager) view.findViewById(R.id.vp);
        FragmentManager fm = getChildFragmentManager();
        adapter = new MyPageAdapter(fm);
        pager.setAdapter(adapter);
        tabLayout_9.setViewPager(pager);

        view.findViewById(R.id.iv_back).setVisibility(View.GONE);

        view.findViewById(R.id.tv_share).setVisibility(View.GONE);

        return view;
    }

    private final class MyPageAdapter extends FragmentPagerAdapter {

        private MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the server list (or TITLES), indexed by page position.
            return useTitles ? TITLES[position] : mjordan.get(position).getTitle();
        }

        @Override
        public int getCount() {
            // In fallback this is 17, the number of TITLES entries; with no data yet and no
            // failure it is 0.
            return useTitles ? TITLES.length : mjordan.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Fallback pages get only the index and the fixed title; server pages also receive the
            // entry's video URL.
            if (useTitles) {
                return ZhufuZiliaoFragmentItem.newInstance(position, TITLES[position]);
            }
            return ZhufuZiliaoFragmentItem1.newInstance(position, mjordan.get(position).getTitle(),mjordan.get(position).getVideoUrl());
        }
    }


}

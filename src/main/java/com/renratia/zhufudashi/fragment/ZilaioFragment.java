/*
 * Hosts eleven tabbed pages in a ViewPager linked to a SlidingTabLayout, under a toolbar whose
 * back icon is hidden and whose title is set here. The view is inflated once and reused.
 * MyPageAdapter, built on the child fragment manager, picks each page's fragment by position and
 * takes the titles from TITLES.
 */
package com.renratia.zhufudashi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.videowallper.model.SplashModle;

/**
 * 资料中心界面的
 */
public class ZilaioFragment extends Fragment {
    ViewGroup bannerContainer;
    private View view;

    private Activity context;
    private SlidingTabLayout tabs;
    /**
     * getCount and getPageTitle both use this array, so its length sets the number of tabs.
     */
    private final String[] TITLES = {
            "心情语录","网络资源","随机推荐","每日更新","心情签名",
            "人生箴言","情感语录","英语语录","名人哲语","动漫语录","佛家禅语"
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Later calls return the cached view without rebuilding the pager.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_ziliao_3, container, false);
            view.findViewById(R.id.iv_back).setVisibility(View.GONE);
            TextView tvTitle= (TextView) view.findViewById(R.id.tool_bar_title);
            tvTitle.setText("空间朋友圈说说");
            bannerContainer= (ViewGroup) view.findViewById(R.id.bannerContainer);
            ViewPager pager = (ViewPager) view.findViewById(R.id.vp_ziLiao);
            FragmentManager fm = this.getChildFragmentManager();
            pager.setAdapter(new MyPageAdapter(fm));
            tabs = (SlidingTabLayout) view.findViewById(R.id.tabs_ziLiao);
            // setViewPager runs after the adapter is set, since the tabs are built from that
            // adapter.
            tabs.setViewPager(pager);
        }
        return view;
    }

    private final class MyPageAdapter extends FragmentPagerAdapter {
        private MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets ArticalFragment1. Position 1 gets MyADWebFragment with the URL from
            // the SplashModle singleton, read when the page is first created. Positions 2..10 get
            // ZiliaoFragmentItem with their own position.
            if(position == 0) {
                return ArticalFragment1.newInstance(position);
            }else if(position==1){
                return MyADWebFragment.newInstance(SplashModle.getSplashModle().getGzhurl());
            }else
            return ZiliaoFragmentItem.newInstance(position);
        }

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
}

/*
 * Sets the layout, gives the pager an adapter built on the support fragment manager, then binds
 * the tab strip to that pager so its labels come from getPageTitle. The search button only starts
 * the picture search screen and leaves this screen in place underneath.
 */
package com.renratia.zhufudashi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.fragment.HomeFragment;
import com.renratia.zhufudashi.fragment.MyWebFragment;
import com.renratia.zhufudashi.fragment.PersonalFragment;
import com.renratia.zhufudashi.fragment.SearchSougouPicActivity;
import com.renratia.zhufudashi.fragment.ZhufuZilaioFragment2;
import com.renratia.zhufudashi.fragment.ZhufuZilaioFragment4;
import com.renratia.zhufudashi.fragment.ZilaioFragment;
import com.renratia.zhufudashi.fragment.ZuqiuZixunFragment;
import com.renratia.zhufudashi.videowallper.fragment.VideoZuiXinFragment;

/**
 * Main screen: the top-level fragments in a ViewPager under a SlidingTabLayout, and a 搜图 button
 * that opens the picture search.
 */
public class MainActivity extends BaseActivity {
    /**
     * The titles decide the number of pages and their order; they match the branches in getItem.
     */
    private final String[] TITLES = {"首页", "祝福", "节日", "说说", "壁纸", "网页", "资讯", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_main);
        pager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs_main);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        tabs.setViewPager(pager);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchSougouPicActivity.class));
            }
        });
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the fragment manager and calls getItem
     * only for a position that has none yet, so getItem always returns a new instance.
     */
    private final class MyPageAdapter extends FragmentPagerAdapter {
        private MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within 0..TITLES.length-1 because getCount reports TITLES.length.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new ZhufuZilaioFragment4();
                case 2:
                    return new ZhufuZilaioFragment2();
                case 3:
                    return new ZilaioFragment();
                case 4:
                    return new VideoZuiXinFragment();
                case 5:
                    return new MyWebFragment();
                case 6:
                    return new ZuqiuZixunFragment();
                // Covers position 7, the title 我的; any title added without its own case would also
                // show a PersonalFragment.
                default:
                    return new PersonalFragment();
            }
        }
    }
}

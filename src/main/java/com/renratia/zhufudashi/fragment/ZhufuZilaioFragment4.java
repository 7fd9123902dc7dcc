/*
 * Hosts four tabbed pages in a ViewPager tied to a SlidingTabLayout, with titles taken from
 * strings and pages created by MyPageAdapter through the child fragment manager. The view is
 * inflated and wired once, then reused. A tap on the image view picks a random entry of mjordan
 * and opens it the same way the grid pages do. "web" entries open in a web activity, and others
 * open in a detail activity with their url and title.
 */
package com.renratia.zhufudashi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.JrdetailActivity;
import com.renratia.zhufudashi.activity.MyADWebActivity;
import com.renratia.zhufudashi.modle.ModleJordan;

import java.util.ArrayList;
import java.util.List;

public class ZhufuZilaioFragment4 extends Fragment {
    private ViewPager pager;
    private View view;
    private Activity context;
    private SlidingTabLayout tabs;
    List<ModleJordan.ResultBean.AaBean> mjordan = new ArrayList<>();
    String[] strings = {"节日祝福","日常祝福","心情语录","以图搜图"};
    private MyPageAdapter myPageAdapter;
    public static final int[] numble = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
    /**
     * Returns 0..16: Math.random() times 17, truncated to an int, indexes numble, whose values
     * equal their indexes.
     */
    public static int randNum()
    {
        double num = Math.random() * numble.length;
        return numble[(int) num];
    }
    LayoutInflater minflater;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        minflater = inflater;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_ziliao_tab4, container, false);
            // The index comes from randNum, so it ranges over 0..16, within the entries mjordan
            // holds: with none, a tap opens nothing.
            view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mjordan.isEmpty()) return;
                    // The modulo folds the draw into the list's range; for example, 13 with 5
                    // entries gives 3. Draws stop at 16, so only the first 17 entries can be
                    // picked.
                    int i = randNum() % mjordan.size();
                    if (mjordan.get(i).getDescription().equals("web")) {
                        Intent intent = new Intent(context, MyADWebActivity.class);
                        intent.putExtra("web", mjordan.get(i).getVideoUrl());
                        startActivity(intent);
                    }  else {
                        Intent intent = new Intent(getActivity(), JrdetailActivity.class);
                        intent.putExtra("url", mjordan.get(i).getVideoUrl());
                        intent.putExtra("tag", mjordan.get(i).getTitle());
                        startActivity(intent);
                    }
                }
            });
            pager = (ViewPager) view.findViewById(R.id.vp_ziLiao);
            tabs = (SlidingTabLayout) view.findViewById(R.id.tabs_ziLiao);
            // The child fragment manager keeps the pages nested in this fragment's lifecycle.
            FragmentManager childFragmentManager = getChildFragmentManager();
            myPageAdapter = new MyPageAdapter(childFragmentManager);
            myPageAdapter.notifyDataSetChanged();
            pager.setAdapter(myPageAdapter);
            // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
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
            // strings holds four titles, which matches getCount.
            return strings[position];
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to three distinct pages; position 3, the last one, falls
            // through to YitusoutuwebFragment.
            if(position == 0) {
                return new ZhufuZilaioFragment3();
            } else if(position==1){
                return new ZhufuZilaioFragment31();
            }else if (position == 2) {
                return new ArticalFragment1();
            } else return new YitusoutuwebFragment();
        }

    }
}

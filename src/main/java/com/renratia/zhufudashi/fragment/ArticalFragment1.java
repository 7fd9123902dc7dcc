package com.renratia.zhufudashi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.ArticleDetailActivity;
import com.renratia.zhufudashi.beans.YuLuModel;

/**
 * The 心情语录 list: ZiliaoFragmentItem's paged feed list on the lists/1000 feed, held as a child
 * fragment, whose rows open ArticleDetailActivity instead of copying the text.
 */
public class ArticalFragment1 extends Fragment {

    /**
     * The index is the tab position; every position shows the same list.
     */
    public static ArticalFragment1 newInstance(int index) {
        return new ArticalFragment1();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment gets its list back from the child fragment manager.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container, new YuLuList()).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.container);
        return frame;
    }

    public static class YuLuList extends ZiliaoFragmentItem {

        public YuLuList() {
            // Index 0 has no feed in ZiliaoFragmentItem, whose tab 0 is this list.
            feedPaths[0] = "feeds/lists/1000?";
            Bundle bundle = new Bundle();
            bundle.putInt("id", 0);
            setArguments(bundle);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            ListView listView = view.findViewById(R.id.rv_zl_list);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    YuLuModel.DataBean dataBean = mList.get(i);
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("Nickname", dataBean.getUname());
                    intent.putExtra("Content", dataBean.getTitle());
                    intent.putExtra("CreateTime", dataBean.getTime());
                    intent.putExtra("HeadImg", dataBean.getAvatar());
                    intent.putExtra("PicSrc", dataBean.getIcon());
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}

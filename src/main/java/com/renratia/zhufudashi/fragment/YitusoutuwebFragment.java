package com.renratia.zhufudashi.fragment;

/**
 * The 以图搜图 tab: MyWebFragment's page on the picture-search service's search-by-image page.
 */
public class YitusoutuwebFragment extends MyWebFragment {

    public YitusoutuwebFragment() {
        url = "http://pic.sogou.com/shitu";
    }
}

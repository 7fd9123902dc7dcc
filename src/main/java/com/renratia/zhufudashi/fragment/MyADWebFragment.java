package com.renratia.zhufudashi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MyWebFragment's page on the URL given to newInstance instead of the splash model's ad URL.
 */
public class MyADWebFragment extends MyWebFragment {

    public static MyADWebFragment newInstance(String url) {
        MyADWebFragment fragment = new MyADWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before MyWebFragment loads it on its first onCreateView.
        url = getArguments().getString("url");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

package com.renratia.zhufudashi.activity;

import android.os.Bundle;

/**
 * The blessings of one home-grid class: JrdetailActivity's list on the class list of the
 * "ClassId" extra, titled with the "Title" extra.
 */
public class ZiliaoDetailActivity extends JrdetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // JrdetailActivity reads "url" and "tag" in its onCreate.
        getIntent().putExtra("url", "http://home.example/classlist?classid=" + getIntent().getStringExtra("ClassId"));
        getIntent().putExtra("tag", getIntent().getStringExtra("Title"));
        super.onCreate(savedInstanceState);
    }
}

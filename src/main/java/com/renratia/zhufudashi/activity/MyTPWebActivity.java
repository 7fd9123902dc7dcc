package com.renratia.zhufudashi.activity;

/**
 * The "web" extra is a festival tag, not a URL: shows the picture-search page for that tag.
 */
public class MyTPWebActivity extends MyADWebActivity {

    @Override
    protected String getUrl() {
        return "http://pic.sogou.com/pics?query=" + getIntent().getStringExtra("web");
    }
}

package com.renratia.zhufudashi.activity;

import android.os.Bundle;

import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.fragment.MyADWebFragment;

/**
 * Shows the "web" extra's URL as a MyADWebFragment page filling the screen.
 */
public class MyADWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MyADWebFragment.newInstance(getUrl()))
                    .commit();
        }
    }

    protected String getUrl() {
        return getIntent().getStringExtra("web");
    }
}

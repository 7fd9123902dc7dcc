/*
 * Shows the About screen with the app version, a title, and buttons for the about page, a privacy
 * page, sharing and going back. onCreate checks network availability once and stores it in hasNet.
 * onClick later uses hasNet to choose between a web page and the local XXActivity1 page.
 */
package com.renratia.zhufudashi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ShareCompat;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.base.BaseActivity2;
import com.renratia.zhufudashi.utils.VersionUtils;
import com.mygeneral.utils.NetworkStateUtil;

public class GuanyuActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Captured once in onCreate and never refreshed, so a connection change while the screen is
     * open does not affect onClick.
     */
    private boolean hasNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanyu1);
        hasNet = NetworkStateUtil.checkNetworkState(this);
        initTitleUI();
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        // Shown as "V " plus the version name, so version name 1.2 displays as "V 1.2".
        tv_version.setText("V "+ VersionUtils.getCurrVersionName(this));
        findViewById(R.id.more_about).setOnClickListener(this);
        findViewById(R.id.more_invite).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void initTitleUI() {
        TextView tv_title = (TextView) findViewById(R.id.tool_bar_title);
        tv_title.setText("关于");

    }


    /**
     * These BaseActivity2 hooks are not used here; all setup happens in onCreate.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initLoadData() {

    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more_about:
                intent = new Intent(this, XXActivity1.class);
                // XXActivity1 gets YINSI = mz here, and it gets ys in the offline case below.
                intent.putExtra("YINSI","mz");
                startActivity(intent);
                break;
            case R.id.more_invite:
                // When online, the web page opens and return skips the offline fallback; when
                // offline, XXActivity1 opens with YINSI = ys instead.
                if (hasNet){
                    intent = new Intent(this, MyADWebActivity.class);
                    intent.putExtra("web", "https://policy.example/app/privacy.txt");
                    startActivity(intent);
                    return;
                }
                intent = new Intent(this, XXActivity1.class);
                intent.putExtra("YINSI","ys");
                startActivity(intent);
                break;
            case R.id.tv_share:
                // Opens the system share chooser with the link as plain text.
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setText("https://policy.example/app/privacy.txt")
                        .startChooser();
                break;
        }
    }
}

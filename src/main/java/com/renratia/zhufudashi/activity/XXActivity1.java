/*
 * Shows the disclaimer or privacy text in the activity_xx layout, hides that layout's share button
 * and closes on the back icon.
 */
package com.renratia.zhufudashi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.base.BaseActivity;

/**
 * Plain text page: the "YINSI" extra "mz" shows the disclaimer, "ys" the privacy policy.
 */
public class XXActivity1 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xx);
        // equals is called on the literal, so a missing extra gives false instead of an exception;
        // any value other than "mz" shows the privacy policy.
        boolean mz = "mz".equals(getIntent().getStringExtra("YINSI"));
        TextView title = findViewById(R.id.tool_bar_title);
        title.setText(mz ? "免责声明" : "隐私政策");
        TextView content = findViewById(R.id.tv_content);
        content.setText(mz ? R.string.mianze : R.string.yinsi);
        findViewById(R.id.tv_share).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

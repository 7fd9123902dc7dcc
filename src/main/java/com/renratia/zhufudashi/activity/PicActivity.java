/*
 * Opens a single picture: StartActivity puts the URL in the "url" extra, and onCreate reads that
 * same extra and loads it through ImageLoader into the full-screen image.
 */
package com.renratia.zhufudashi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.base.BaseActivity;
import com.renratia.zhufudashi.utils.ImageLoader;

/**
 * Shows one picture full screen; a tap closes it.
 */
public class PicActivity extends BaseActivity {

    public static void StartActivity(Context context, String url) {
        context.startActivity(new Intent(context, PicActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        ImageView iv_pic = findViewById(R.id.iv_pic);
        // The "url" key here must match the one StartActivity writes, or the image receives no
        // address.
        ImageLoader.LoaderNet1(this, getIntent().getStringExtra("url"), iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * A feedback form titled "意见反馈". The back view closes the screen. The post button rejects empty
 * input with a prompt; otherwise it shows a thank-you toast and closes. The entered text is only
 * checked for emptiness, and nothing else reads it.
 */
package com.renratia.zhufudashi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.activity.base.BaseActivity;

public class FaTeiActivity extends BaseActivity {


    private EditText mEdtContent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_tei);
        mEdtContent = findViewById(R.id.edt_fatie_content);
        Button post = findViewById(R.id.btn_fatie_Post);
        // The view stored as rightMenu is the back view, and tapping it finishes the screen.
        TextView rightMenu = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tool_bar_title);
        title.setVisibility(View.VISIBLE);
        title.setText("意见反馈");
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不能为空
               if (mEdtContent.getText().toString().isEmpty()){
                    Toast.makeText(FaTeiActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();

                    return;
                }
                Toast.makeText(FaTeiActivity.this, "感谢您的反馈！我们会改进的~", Toast.LENGTH_SHORT).show();



                // The thank-you toast stays visible after the screen closes.
                finish();
            }
        });

    }
}

/*
 * All views are set up in the constructor, so setContent can be called right after new. setContent
 * returns this so calls can be chained. The share button passes the live ScrollView, not a bitmap,
 * and then closes the dialog.
 */
package com.renratia.zhufudashi.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.utils.ImageLoader;

/**
 * Shows a picture and a text in a ScrollView with a 分享 button. The button hands the ScrollView
 * to the listener, which renders it for sharing.
 */
public class ShareDialog extends Dialog {
    private ScrollView scrollView;
    private ImageView imageView;
    private TextView textView;
    private OnShareClickListener onShareClickListener;

    public interface OnShareClickListener {
        void onShare(ScrollView view);
    }

    public ShareDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is added
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // Done after setContentView, this makes the window full width while its height follows the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView = findViewById(R.id.sv_share);
        imageView = findViewById(R.id.iv_share);
        textView = findViewById(R.id.tv_share_text);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShare(scrollView);
                }
                // Runs after the listener returns, so the ScrollView is still attached while the
                // listener renders it. It also runs when no listener is set.
                dismiss();
            }
        });
    }

    public ShareDialog setContent(String text, String imageUrl) {
        textView.setText(text);
        // The picture may load after this returns, so a share tapped too early can render the
        // ScrollView without its picture.
        ImageLoader.LoaderNet1(getContext(), imageUrl, imageView);
        return this;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }
}

package com.renratia.zhufudashi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Network pictures through Glide.
 */
public class ImageLoader {

    public static void LoaderNet1(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Cropped to a circle, for head pictures.
     */
    public static void LoaderCircleNetHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}

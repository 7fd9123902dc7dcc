package com.renratia.zhufudashi.videowallper.adapter;

import android.content.Context;

import com.renratia.zhufudashi.videowallper.model.AuthorModel;

import java.util.List;

/**
 * The wallpaper video cell for one author's works.
 */
public class AuthorPicAdapter extends VideoPicZuiXinAdapter {

    public AuthorPicAdapter(Context context, List<AuthorModel.DataBean.ImagesBean.ListBean> mdata) {
        super(context, mdata);
    }
}

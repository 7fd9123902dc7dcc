package com.renratia.zhufudashi.activity.base;

import android.os.Bundle;

/**
 * Base screen whose onCreate runs initVariables, initLoadData, initViews and loadData in that
 * order, so data read in initLoadData (e.g. intent extras) is there when the views are filled.
 */
public abstract class BaseActivity1 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initLoadData();
        initViews(savedInstanceState);
        loadData();
    }

    protected abstract void initVariables();

    protected abstract void initLoadData();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();
}

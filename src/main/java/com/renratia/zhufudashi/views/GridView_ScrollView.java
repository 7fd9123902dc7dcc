package com.renratia.zhufudashi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the height of all its rows, so it can sit inside a ScrollView.
 */
public class GridView_ScrollView extends GridView {

    public GridView_ScrollView(Context context) {
        super(context);
    }

    public GridView_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView_ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * A ListView that lays out every row at once: onMeasure swaps the height spec for AT_MOST with a
 * very large size, so the list takes its full content height instead of scrolling. The size is
 * shifted right by two because a MeasureSpec keeps its mode in the top two bits.
 */
package com.bm.bmbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的ListView，用于ScrollView内
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

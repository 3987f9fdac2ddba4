/*
 * A grid that lays out all of its rows at full height, so it can sit inside a scrolling parent
 * without keeping its own scrolling.
 */
package com.apps.qunfang.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @描述: 全高度显示的GridView，可嵌套在ListView中
 */
public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode bits take the top two bits of a measure spec, so the size is shifted right by 2
        // to fit: 536870911 with AT_MOST lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

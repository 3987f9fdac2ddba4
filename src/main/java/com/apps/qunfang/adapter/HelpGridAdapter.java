/*
 * Same icon-and-title grid as the home screen, with no changes to the layout or behaviour.
 */
package com.apps.qunfang.adapter;

import android.content.Context;

/**
 * @描述: 帮助中心宫格，与首页宫格相同
 */
public class HelpGridAdapter extends MainGrdiAdapter {
    public HelpGridAdapter(Context context, int[] imgs, String[] titles) {
        super(context, imgs, titles);
    }
}

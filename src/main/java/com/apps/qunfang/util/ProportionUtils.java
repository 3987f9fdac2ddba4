package com.apps.qunfang.util;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * @描述: 屏幕宽高比例
 */
public class ProportionUtils {
    /**
     * 宽度比例
     **/
    public static float getWidthProportion() {
        int screenWidth = ScreenUtils.getScreenWidth();
        float widthProportion = (float) screenWidth / 750.0f;
        return widthProportion;
    }

    /**
     * 高度比例
     **/
    public static float getHightProportion() {
        int screenHight = ScreenUtils.getScreenHeight();
        float hightProportion = (float) screenHight / 1334.0f;
        return hightProportion;
    }
}

/*
 * Gives scale factors from the screen's pixel size to fixed reference dimensions.
 */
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
        // For example, a 1080-pixel-wide screen gives 1080 / 750 = 1.44.
        return ScreenUtils.getScreenWidth() / 750.0f;
    }

    /**
     * 高度比例
     **/
    public static float getHightProportion() {
        return ScreenUtils.getScreenHeight() / 1334.0f;
    }
}

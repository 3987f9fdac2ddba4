// Stand-in for blankj utilcode's ScreenUtils: screen size from the app's display metrics.
package com.blankj.utilcode.util;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}

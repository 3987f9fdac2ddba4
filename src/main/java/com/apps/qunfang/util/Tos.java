/*
 * Shows a short toast through ToastUtils.showShortSafe, callable from any thread.
 */
package com.apps.qunfang.util;

import com.blankj.utilcode.util.ToastUtils;

/**
 * @描述: 吐司
 */
public class Tos {
    public static void showShortToastSafe(String msg) {
        ToastUtils.showShortSafe(msg);
    }
}

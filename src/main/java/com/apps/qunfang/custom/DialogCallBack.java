/*
 * Callers subclass this and override only the OK action they need.
 */
package com.apps.qunfang.custom;

/**
 * @描述: 对话框确定按钮的回调
 */
public class DialogCallBack {
    public void doSelectOk() {
    }
}

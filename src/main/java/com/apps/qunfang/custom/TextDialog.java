/*
 * Shows a standard alert with a title, a message and two buttons, and passes only a press on the
 * positive button to the caller's DialogCallBack.
 */
package com.apps.qunfang.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @描述: 标题、内容、确定与取消按钮的提示框
 */
public class TextDialog {
    private Context context;

    public TextDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String msg, String okText, String cancelText, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback runs before the dialog is dismissed; callBack must not be
                        // null, or pressing OK fails.
                        callBack.doSelectOk();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button only closes the dialog; the callback is not told.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}

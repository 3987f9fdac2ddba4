/*
 * Sets up the utilcode library with the application context when the process starts, before any
 * activity runs.
 */
package com.apps.qunfang;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class QunFangApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}

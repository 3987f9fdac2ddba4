// Stand-in for blankj utilcode's Utils: holds the application for the other utils.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public class Utils {
    private static Application app;

    public static void init(Context context) {
        app = context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        return app;
    }
}

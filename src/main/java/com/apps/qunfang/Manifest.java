/*
 * Declares the app's custom push-service permission name as a constant.
 */
package com.apps.qunfang;

public final class Manifest {

    public static final class permission {
        public static final String qunfang = "getui.permission.GetuiService.com.apps.qunfang";
    }
}

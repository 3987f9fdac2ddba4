/*
 * Checks whether a string is a mainland-format mobile number by pattern alone.
 */
package com.apps.qunfang.util;

import android.text.TextUtils;

/**
 * Description: 手机号验证
 */
public class MobileUtil {

    //判断手机号是否正确
    public static boolean isMobileNO(String mobiles) {
        // The whole string must be 11 digits, starting with 1 followed by 3 to 9. Spaces or a "+"
        // prefix fail.
        String telRegex = "[1][3-9]\\d{9}";
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }
}

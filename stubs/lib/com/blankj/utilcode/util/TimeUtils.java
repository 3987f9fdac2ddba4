// Stand-in for blankj utilcode's TimeUtils: parses "yyyy-MM-dd HH:mm:ss" times.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}

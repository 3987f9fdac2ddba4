/*
 * Turns any object into an int, double or string, using 0 or "" instead of throwing when the value
 * is null or unparseable.
 */
package com.apps.qunfang.util;

/*
null转空字符可解决空指针导致的崩溃
 */
public class Tools {
    public static int isIntNull(Object object) {
        int i = 0;
        try {
            // null becomes the text "null", which fails to parse and yields 0. "3.9" becomes 3
            // because intValue truncates.
            Double d = new Double(object + "");
            i = d.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static double isDoubleNull(Object object) {
        double d = 0;
        try {
            d = Double.parseDouble(object + "");
        } catch (Exception e) {

        }
        return d;
    }

    public static String isNull(Object object) {
        String result = "";
        try {
            // The strings "null" and "(null)" are treated the same as a real null.
            if ("null".equals(object)) {
                result = "";
            } else if ("(null)".equals(object)) {
                result = "";
            } else if (object == null) {
                result = "";
            } else {
                result = object + "";
            }
        } catch (Exception e) {

        }
        return result;
    }
}

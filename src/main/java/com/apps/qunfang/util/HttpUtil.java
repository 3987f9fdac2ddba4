/*
 * Empty class with no members, used nowhere in this code.
 */
package com.apps.qunfang.util;

public class HttpUtil {
}

/*
 * Computes the SHA-1 digest of the app's first signing certificate and formats it as upper-case
 * hex bytes joined by colons.
 */
package com.apps.qunfang.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class Utils {
    /**
     * 应用签名证书的SHA1（冒号分隔的十六进制），读取失败返回null
     */
    public static String sHA1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only signatures[0] is hashed; any further signers are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                // b & 0xFF turns the signed byte into a value from 0 to 255, so a byte of -1
                // prints FF instead of a sign-extended FFFFFFFF.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Computes HMAC-SHA1 over a UTF-8 string or raw bytes, keyed by the UTF-8 bytes of a string, and
 * returns the digest as lowercase hex. Every failure returns null instead of throwing.
 */
package com.alibaba.emas.android.mini.app.common.util;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Utils {

    /**
     * utf-8 bytes + hmac_sha1
     */
    public static String hmacSha1(String data, String key) {
        try {
            // A null data string throws here and is caught, giving null.
            return hmacSha1(data.getBytes("utf-8"), key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String hmacSha1(byte[] data, String key) {
        if (data == null || TextUtils.isEmpty(key)) {
            return null;
        }
        char[] hex = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec secretKey = new SecretKeySpec((key).getBytes("utf-8"), "HmacSHA1");
            mac.init(secretKey);
            byte[] result = mac.doFinal(data);
            hex = toHexChars(result);
            if (null == hex) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return new String(hex);
    }

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static char[] toHexChars(byte data[]) {
        // Each byte becomes two hex chars, so the 20-byte SHA-1 MAC becomes 40 chars.
        char result[] = new char[data.length << 1];
        int pos = 0;
        for (byte a : data) {
            // Masking after the shift drops the sign bits added when the byte is promoted. For
            // example, byte 0xA7 (-89) yields 'a' then '7'.
            result[pos++] = HEX_DIGITS[(a >>> 4) & 0x0F];
            result[pos++] = HEX_DIGITS[a & 0xf];
        }

        return result;
    }
}

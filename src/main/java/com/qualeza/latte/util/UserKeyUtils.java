/*
 * Derives a user key by MD5-hashing a fixed prefix joined to a phone number, giving lowercase hex.
 * md5 returns an empty string for empty input or when the algorithm is unavailable.
 */
package com.qualeza.latte.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserKeyUtils {

    public static String getUserKey(String phoneNum){
        return md5("YOUR_USER_KEY_SALT"+phoneNum).toLowerCase();
    }

    /**
     * 这个方法用来加密任意长度的字符串，得到32位的16进制数
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff" instead
                // of "ffffffff". Padding turns 0x0a's "a" into "0a", so sixteen bytes always give
                // 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

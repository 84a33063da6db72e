/*
 * Computes an MD5 digest with MessageDigest and turns it into upper-case hex through a fixed
 * character table. The string form encodes the text as UTF-8 and passes the bytes to the byte
 * form.
 */
package com.qualeza.latte.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers.
 */
public final class EncryptUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex MD5 of the string's UTF-8 bytes ("" for null).
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        return encryptMD5(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Upper-case hex MD5 of the bytes.
     */
    public static String encryptMD5(byte[] data) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            // Each byte becomes two hex characters, so the 16-byte MD5 digest gives 32 characters.
            final char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask undoes sign extension: byte 0xFF is -1, and -1 >> 4 is still -1, but &
                // 0x0F gives 15, which is 'F'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Gives "" when the MD5 algorithm is not available, so callers cannot tell this apart
            // from null input.
            return "";
        }
    }
}

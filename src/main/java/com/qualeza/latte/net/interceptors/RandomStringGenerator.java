/*
 * Builds random strings over a 62-character alphabet, using one SecureRandom shared by all calls.
 */
package com.qualeza.latte.net.interceptors;

import java.security.SecureRandom;

/**
 * Random letters and digits for request nonces.
 */
public final class RandomStringGenerator {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each position is picked uniformly from CHARS. A length of 0 gives an empty string, and a
     * negative length throws from the StringBuilder constructor.
     */
    public static String generateRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

package com.qualeza.latte.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public final class RegexUtils {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");
    private static final Pattern ZH = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    /**
     * Only Chinese characters (CJK unified ideographs).
     */
    public static boolean isZh(CharSequence input) {
        return input != null && ZH.matcher(input).matches();
    }
}

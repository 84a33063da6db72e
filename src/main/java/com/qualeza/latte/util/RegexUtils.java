/*
 * Validates phone numbers, Chinese-only text and ID numbers with precompiled patterns. Each check
 * first rejects null and then requires the whole input to match, not just a part of it.
 */
package com.qualeza.latte.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public final class RegexUtils {
    /**
     * The class [1] matches only the digit 1, so any second digit passes here, unlike
     * MOBILE_EXACT.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");
    /**
     * The + requires at least one character, so an empty input fails; only this basic ideograph
     * range is accepted, so spaces, punctuation and characters outside it fail.
     */
    private static final Pattern ZH = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Each date field is checked only against its own range, so an impossible date such as 0231
     * still matches; the last character is not checked against the other digits.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    /**
     * After the leading non-zero digit, \d{7} covers the rest of the six-digit region and the
     * two-digit year, so the total length is 15.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");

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

    /**
     * 11 digits: 1, a second digit from 3 to 9, then nine more.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    /**
     * An 18-character ID number: region, birth date (years 1800-2099), sequence and a check digit or X.
     */
    public static boolean isIDCard18(CharSequence input) {
        return input != null && ID_CARD_18.matcher(input).matches();
    }

    /**
     * A 15-digit ID number: region, birth date (two-digit year) and sequence.
     */
    public static boolean isIDCard15(CharSequence input) {
        return input != null && ID_CARD_15.matcher(input).matches();
    }
}

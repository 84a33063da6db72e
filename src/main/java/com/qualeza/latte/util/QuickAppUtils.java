/*
 * Tells whether a URL is a quick-app link, from its scheme or from the router domain in the text.
 */
package com.qualeza.latte.util;

/**
 * Recognises quick-app links (hap:// scheme or the hapjs.org router), which the app does not open.
 */
public final class QuickAppUtils {

    public static boolean isContainsQuickAppLink(String url) {
        // The scheme check ignores leading spaces and case; the domain check matches anywhere in
        // the original text and is case-sensitive.
        return url != null && (url.trim().toLowerCase().startsWith("hap://") || url.contains("hapjs.org"));
    }
}

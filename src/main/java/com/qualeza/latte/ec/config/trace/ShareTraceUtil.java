/*
 * Sends fire-and-forget POST requests to a statistics host for goods actions and shares. Each call
 * first asks statHost for the host and sends nothing when it gets null. Failures go to an empty
 * error callback, so nothing is shown for them.
 */
package com.qualeza.latte.ec.config.trace;

import android.text.TextUtils;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.net.RestClient;

/**
 * Share/cart traces sent to the statistics host (init-system stat_domain_name), only while
 * statistics are switched on (is_open_stat == 1).
 */
public final class ShareTraceUtil {

    /**
     * @param action e.g. "add" (added to cart) or "share"
     */
    public static void goodAction(int goodsId, String action) {
        final String host = statHost();
        if (host == null) {
            return;
        }
        // The path is appended directly to the host, so stat_host must end with a slash to form a
        // valid URL.
        RestClient.builder()
                .url(host + "api/v1/guest/goods/bury")
                .params("goods_id", goodsId)
                .params("action", action)
                .error((code, msg) -> {
                })
                .raw()
                .build()
                .postRaw();
    }

    /**
     * @param source where it was shared: friend, wehcat (Moments), map (saved picture) or url (link)
     */
    public static void traceShareToSystem(String sharePosition, String source) {
        final String host = statHost();
        if (host == null) {
            return;
        }
        RestClient.builder()
                .url(host + "api/v1/guest/share/action")
                .params("share_position", sharePosition == null ? "" : sharePosition)
                .params("source", source)
                .error((code, msg) -> {
                })
                .raw()
                .build()
                .postRaw();
    }

    private static String statHost() {
        final Object open = Latte.getConfiguration("open_stat");
        final String host = (String) Latte.getConfiguration("stat_host");
        // Both conditions must hold. An open_stat value stored as any other type, for example the
        // String "1", counts as off, and so does a null or empty stat_host.
        return open instanceof Integer && (Integer) open == 1 && !TextUtils.isEmpty(host) ? host : null;
    }
}

/*
 * Sets or hides the unread count on a BGABadgeLinearLayout; both methods ignore a null badge.
 */
package com.qualeza.latte.ec.config.util;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

/**
 * Unread-message badge on the message entry.
 */
public final class BadgeUtil {

    /**
     * Shows the count (99+ above 99), or hides the badge when there is none.
     */
    public static void setMsgBadge(int num, BGABadgeLinearLayout badge) {
        if (badge == null) {
            return;
        }
        // Zero and negative counts hide the badge. For example, 150 shows "99+" and 5 shows "5".
        if (num > 0) {
            badge.showTextBadge(num > 99 ? "99+" : String.valueOf(num));
        } else {
            badge.hiddenBadge();
        }
    }

    /**
     * Clears the badge while the count is fetched again.
     */
    public static void setMsgByFreshBadge(BGABadgeLinearLayout badge) {
        if (badge != null) {
            badge.hiddenBadge();
        }
    }
}

/*
 * Enumerates the string keys that lint accepts for a value annotated as a shop menu; like the
 * other config annotations, it has source retention and no run-time form.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ShopMenu.MENU_ACTIVITY, ShopMenu.MENU_BIL,
        ShopMenu.MENU_CHAT, ShopMenu.MENU_COUPON,ShopMenu.MENU_USER_SEARCH,
        ShopMenu.MENU_ORDER, ShopMenu.MENU_GROUP,
        ShopMenu.MENU_COMMUNITY ,
        ShopMenu.MENU_INTEGRAL,
        ShopMenu.MENU_TEAM,
        ShopMenu.MENU_MANAGER_TEAM,
        ShopMenu.MENU_FLOW,
        ShopMenu.MENU_BALANCE,
        ShopMenu.MENU_SOURCE_ACTIVITY,
        ShopMenu.MENU_WX_COMMUNITY,
        ShopMenu.MENU_EXAMINE,
        ShopMenu.MENU_CUSTOMER,
        ShopMenu.MENU_BAG
})
@Retention(RetentionPolicy.SOURCE)
public @interface ShopMenu {
    String MENU_ACTIVITY = "activity";
    String MENU_BIL = "bill";
    // The key text differs from the constant name here, as it does for MENU_BIL and
    // MENU_USER_SEARCH, so matching uses "chatbot", "bill" and "query".
    String MENU_CHAT = "chatbot";
    String MENU_COUPON = "coupon";
    String MENU_ORDER = "order";
    String MENU_GROUP = "group";
    // Shares the key "community" with PersonMenu.MENU_COMMUNITY.
    String MENU_COMMUNITY= "community";
    String MENU_INTEGRAL = "integral";
    String MENU_TEAM = "team";
    String MENU_USER_SEARCH = "query";
    String MENU_MANAGER_TEAM = "manage_team";
    String MENU_FLOW = "flow";
    String MENU_BALANCE = "balance";
    String MENU_SOURCE_ACTIVITY = "source_activity";
    String MENU_WX_COMMUNITY = "wx_community";
    String MENU_EXAMINE = "examine";
    String MENU_CUSTOMER = "customer";
    String MENU_BAG = "bag";

}

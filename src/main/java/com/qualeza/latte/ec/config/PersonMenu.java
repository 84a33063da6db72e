/*
 * Lists the string keys that a value annotated with this type may take. The annotation has source
 * retention, so only lint checks these constants at compile time, and nothing of it exists at run
 * time.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({PersonMenu.MENU_ADDRESS, PersonMenu.MENU_MESSAGE,
        PersonMenu.MENU_BROWSE, PersonMenu.MENU_SETTING,
        PersonMenu.MENU_SIGN,   PersonMenu.MENU_SPIT,
        PersonMenu.MENU_REPURCHASE ,
        PersonMenu.MENU_SERVICE ,
        PersonMenu.MENU_COMMUNITY ,
        PersonMenu.MENU_LOGISTICS,
        PersonMenu.MENU_WHOME,
        PersonMenu.MENU_PRESCRIPTION,
        PersonMenu.MENU_INTEGRAL,
        PersonMenu.MENU_ACTIVITY ,
        PersonMenu.MENU_PING ,
        PersonMenu.MENU_PRIZE
})
@Retention(RetentionPolicy.SOURCE)
public @interface PersonMenu {
    String MENU_ADDRESS = "address";
    String MENU_MESSAGE = "message";
    String MENU_BROWSE = "browse";
    String MENU_SETTING = "setting";
    // The key text does not follow the constant name, so matching against incoming keys must use
    // "check_in".
    String MENU_SIGN = "check_in";
    String MENU_SPIT = "spit";
    String MENU_REPURCHASE = "goods_repurchase";
    String MENU_SERVICE = "service";
    String MENU_COMMUNITY= "community";
    String MENU_LOGISTICS = "logistics";
    String MENU_WHOME = "whome";
    String MENU_PRESCRIPTION = "prescription";
    String MENU_INTEGRAL = "integral";
    // Holds the same key as ShopMenu.MENU_SOURCE_ACTIVITY, and MENU_COMMUNITY equals ShopMenu's
    // too, so a key alone does not tell the two menus apart.
    String MENU_ACTIVITY = "source_activity";
    String MENU_PING = "pintuan";
    String MENU_PRIZE = "prize";
}

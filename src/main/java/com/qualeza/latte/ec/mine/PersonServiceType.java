/*
 * Plain enum of tags with no fields or methods; inserting a constant shifts the ordinals of all
 * later ones.
 */
package com.qualeza.latte.ec.mine;

public enum PersonServiceType {
    SOURCE_ACTIVITY, ACTIVITY, SIGN,COMMUNITY,PING,SPIT,
    FLOW,FOOTER,ADDRESS,COMMENT,
    ORDER,SERVICE,AUTH,US,SETTING,COUPON,
    INTEGRAL,MESSAGE,EXAM,QR,COLLECT,TUAN,UPDATE
    ,PROTOCOL,SHOP_APPLY,LOTTERY,WEIHOME,PRESCRIPTION_LIST,GOODS_REPURCHASE
}

/*
 * Lists the allowed search-key strings, such as order_sn or receiver_mobile, as a source-only
 * StringDef so lint can flag a String parameter annotated with SearchType that receives any other
 * value; nothing of it remains at runtime.
 */
package com.qualeza.latte.ec.shop.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({SearchType.KEY_TYPE_ID,SearchType.KEY_TYPE_GOODS_TITLE,SearchType.KEY_TYPE_ORDER_SN,SearchType.KEY_TYPE_UID,SearchType.KEY_TYPE_RECEIVE_PHONE, SearchType.KEY_TYPE_NICKNAME})
public @interface SearchType{
    /** id**/
    String KEY_TYPE_ID = "id";
    /**关键字**/
    String KEY_TYPE_GOODS_TITLE = "goods_title";
    /**订单号**/
    String KEY_TYPE_ORDER_SN = "order_sn";
    String KEY_TYPE_UID = "uid";
    /**收货电话**/
    String KEY_TYPE_RECEIVE_PHONE = "receiver_mobile";
    /**姓名**/
    String KEY_TYPE_NICKNAME = "nickname";


}

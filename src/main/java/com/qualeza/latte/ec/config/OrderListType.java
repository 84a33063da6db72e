/*
 * Source-retained IntDef limiting int values to the order-list filters below; the codes are not
 * contiguous (-1, 1, 2, 3, 5, 98, 99), and lint checks are what enforce them.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({OrderListType.ORDER_UN_PAY,OrderListType.ORDER_ALL,OrderListType.ORDER_UN_SEND,
        OrderListType.ORDER_UN_GET,OrderListType.ORDER_COMPLETE,OrderListType.ORDER_CREDIT,OrderListType.ORDER_OUT_OF_STOCK})
public @interface OrderListType {
   int ORDER_UN_PAY=1;
   int ORDER_ALL=-1;
   int ORDER_UN_SEND=2;
   int ORDER_UN_GET=3;
   int ORDER_COMPLETE=5;
   //0元购订单信用分未达标
   int ORDER_CREDIT=99;
   //0元购订单超量未中奖
   int ORDER_OUT_OF_STOCK=98;
}

/*
 * Names only, with no values attached: they key a coupon row's fields.
 */
package com.qualeza.latte.ec.cart;

/**
 * Row keys of a coupon: condition text, amount off, minimum spend and end time.
 */
public enum FavourableConditionFields {
    CONDITION,
    MINUS_PRICE,
    MAX,
    END_TIME
}

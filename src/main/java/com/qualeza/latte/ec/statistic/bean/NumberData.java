/*
 * Adds the sku id and the quantity to the shared payload fields.
 */
package com.qualeza.latte.ec.statistic.bean;

/**
 * Payload of an add-to-cart point: the sku and how many.
 */
public class NumberData extends Data {
    public String sku_id;
    public int number;
}

/*
 * Plain public-field holder tying a list position to its item, SKU, ad and goods ids.
 */
package com.qualeza.latte.ec.cart.diff;

public class GoodsConfirm {

    public int position;
    public String num_id;
    public String sku_id;
    public String ad_id;
    public String goods_id;

}

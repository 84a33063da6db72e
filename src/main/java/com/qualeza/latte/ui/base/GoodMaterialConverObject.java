/*
 * Data holder for a good's store, shop, market, first store and partner prices.
 */
package com.qualeza.latte.ui.base;

public class GoodMaterialConverObject extends AutoConverObject{

    public double store_price;
    public double shop_price;
    public double market_price;
    public double first_store_price;
    public double partner_price;

}

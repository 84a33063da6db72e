/*
 * Holds goods, spec, cart and coupon ids as strings, plus a flag for where the purchase starts.
 * The fields are public and also exposed through getters and setters.
 */
package com.qualeza.latte.ec.bean;

public class GoodsConvert {

    public String goods_number;
    public String goods_id;
    public String skuId;
    public String cartIds;
    //0:购物车 1:商详
    public int isExchange;
    /**
     * Starts empty rather than null, so getCoupon_id returns "" when no coupon was set.
     */
    public String coupon_id = "";

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCartIds() {
        return cartIds;
    }

    public void setCartIds(String cartIds) {
        this.cartIds = cartIds;
    }

    /**
     * 0 means the purchase comes from the shopping cart and 1 from the goods detail page; 0 is
     * also the default when unset.
     */
    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}

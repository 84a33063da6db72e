/*
 * Holds one goods spec with its prices, stock, image, point-exchange data and attribute list.
 * Every String getter and the list getter never return null: a missing value comes back as "" or
 * as an empty list, so display code can use them without null checks. Every numeric field starts
 * at zero.
 */
package com.qualeza.latte.ec.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格数据
 */
public class SkuDataBean {

    private String properties_name;
    private double shop_price;
    private double cost_price;
    private int stock;
    private double member_price;
    private double store_price;
    private List<StandardListBean> attrData;
    private double diffFee;

    /**
     * Paired with single_shop_price; the field note says it marks whether the single-purchase
     * price is the original price.
     */
    public int getIs_min_single_shop_price() {
        return is_min_single_shop_price;
    }

    public void setIs_min_single_shop_price(int is_min_single_shop_price) {
        this.is_min_single_shop_price = is_min_single_shop_price;
    }

    /**
     * Paired with single_store_price; the field note says it marks whether that price equals the
     * retail price.
     */
    public int getIs_min_single_store_price() {
        return is_min_single_store_price;
    }

    public void setIs_min_single_store_price(int is_min_single_store_price) {
        this.is_min_single_store_price = is_min_single_store_price;
    }

    public double getVirtual_preferential_price() {
        return virtual_preferential_price;
    }

    public void setVirtual_preferential_price(double virtual_preferential_price) {
        this.virtual_preferential_price = virtual_preferential_price;
    }

    public double getSingle_shop_price() {
        return single_shop_price;
    }

    public void setSingle_shop_price(double single_shop_price) {
        this.single_shop_price = single_shop_price;
    }

    public double getSingle_store_price() {
        return single_store_price;
    }

    public void setSingle_store_price(double single_store_price) {
        this.single_store_price = single_store_price;
    }

    private int is_integral;
    private String need_integral = "";
    //最低单次购买价格代表是否是单次购买的原价
    private int is_min_single_shop_price;//原价
    private double single_shop_price;

    public int getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(int is_integral) {
        this.is_integral = is_integral;
    }

    public String getNeed_integral() {
        // need_integral starts as "" but the setter accepts null, so this guard keeps callers from
        // ever seeing null.
        return need_integral == null ? "" : need_integral;
    }

    public void setNeed_integral(String need_integral) {
        this.need_integral = need_integral;
    }

    public double getDiffFee() {
        return diffFee;
    }

    public void setDiffFee(double diffFee) {
        this.diffFee = diffFee;
    }

    private String sku_img;

    private int is_min_single_store_price;     //是否同零售价
    /**
     * The 0.00f float literal widens to 0.0 as a double, the same as the default.
     */
    private double single_store_price = 0.00f;

    private double virtual_preferential_price = 0.00f;

    public String getSku_img() {
        // A null image comes back as "", so a caller must treat the empty string as "no image".
        return sku_img == null ? "" : sku_img;
    }

    public void setSku_img(String sku_img) {
        this.sku_img = sku_img;
    }

    private int id;
    private int goods_id;
    private String properties;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getProperties_name() {
        // Same null-to-empty rule as the other String getters.
        return properties_name == null ? "" : properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
    }

    public double getShop_price() {
        return shop_price;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getMember_price() {
        return member_price;
    }

    public void setMember_price(double member_price) {
        this.member_price = member_price;
    }

    public double getStore_price() {
        return store_price;
    }

    public void setStore_price(double store_price) {
        this.store_price = store_price;
    }

    public List<StandardListBean> getAttrData() {
        // A null list returns a new empty ArrayList on each call, which is never stored, so items
        // added to it are lost; call setAttrData to keep a list.
        return attrData == null ? new ArrayList<>() : attrData;
    }

    public void setAttrData(List<StandardListBean> attrData) {
        this.attrData = attrData;
    }

    public String getProperties() {
        return properties == null ? "" : properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }


}

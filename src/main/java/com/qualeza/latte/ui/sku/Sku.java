/*
 * Holds one SKU as plain fields read and written through getters and setters, with no checks on
 * any value. SkuSelectScrollView2 reads attributes to match a SKU against the chosen values, and
 * reads stockQuantity to decide which values stay choosable. clone is how a pop-up gets a working
 * copy: Object.clone copies the scalar fields, and attributes is then rebuilt pair by pair.
 */
package com.qualeza.latte.ui.sku;

import java.util.ArrayList;
import java.util.List;

/**
 * One sellable variant of a goods item: its prices, stock and the attribute values
 * (attributes) that name it, plus the selection state the SKU pop-ups keep on it.
 */
public class Sku implements Cloneable {
    private String id;
    private String skuName;
    private String properties;
    private String mainImage;
    /**
     * SkuSelectScrollView2 enables a SKU's values only while this is above zero, so 0 or a
     * negative count makes the SKU unchoosable there.
     */
    private int stockQuantity;
    private double sellingPrice;
    private double storePrice;
    private double originPrice;
    private double diffFee;
    private String integral;
    private double virtualDiscountMoney;
    private double singleShopPrice;
    private double singleStorePrice;
    private int isMinSingleShopPrice;
    private int isMinSingleStorePrice;
    private double storeFirstOrderDiscountFee;
    private double shopFirstOrderDiscountFee;
    private boolean selected;
    private String currentSkuImage;
    /**
     * Starts at -1, an index no list can have, until a setter sets it.
     */
    private int currentSkuImageIndex = -1;
    /**
     * Both lists start empty rather than null, but the setters store the given list itself, not a
     * copy, and that list may be null. SkuSelectScrollView2 matches by key and uses the first pair
     * that has a key.
     */
    private List<SkuAttribute> attributes = new ArrayList<>();
    private List<SkuAttribute> propertiesAttributes = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(double storePrice) {
        this.storePrice = storePrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getDiffFee() {
        return diffFee;
    }

    public void setDiffFee(double diffFee) {
        this.diffFee = diffFee;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public double getVirtualDiscountMoney() {
        return virtualDiscountMoney;
    }

    public void setVirtualDiscountMoney(double virtualDiscountMoney) {
        this.virtualDiscountMoney = virtualDiscountMoney;
    }

    public double getSingleShopPrice() {
        return singleShopPrice;
    }

    public void setSingleShopPrice(double singleShopPrice) {
        this.singleShopPrice = singleShopPrice;
    }

    public double getSingleStorePrice() {
        return singleStorePrice;
    }

    public void setSingleStorePrice(double singleStorePrice) {
        this.singleStorePrice = singleStorePrice;
    }

    public int getIsMinSingleShopPrice() {
        return isMinSingleShopPrice;
    }

    public void setIsMinSingleShopPrice(int isMinSingleShopPrice) {
        this.isMinSingleShopPrice = isMinSingleShopPrice;
    }

    public int getIsMinSingleStorePrice() {
        return isMinSingleStorePrice;
    }

    public void setIsMinSingleStorePrice(int isMinSingleStorePrice) {
        this.isMinSingleStorePrice = isMinSingleStorePrice;
    }

    public double getStoreFirstOrderDiscountFee() {
        return storeFirstOrderDiscountFee;
    }

    public void setStoreFirstOrderDiscountFee(double storeFirstOrderDiscountFee) {
        this.storeFirstOrderDiscountFee = storeFirstOrderDiscountFee;
    }

    public double getShopFirstOrderDiscountFee() {
        return shopFirstOrderDiscountFee;
    }

    public void setShopFirstOrderDiscountFee(double shopFirstOrderDiscountFee) {
        this.shopFirstOrderDiscountFee = shopFirstOrderDiscountFee;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCurrentSkuImage() {
        return currentSkuImage;
    }

    public void setCurrentSkuImage(String currentSkuImage) {
        this.currentSkuImage = currentSkuImage;
    }

    public int getCurrentSkuImageIndex() {
        return currentSkuImageIndex;
    }

    public void setCurrentSkuImageIndex(int currentSkuImageIndex) {
        this.currentSkuImageIndex = currentSkuImageIndex;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    public List<SkuAttribute> getPropertiesAttributes() {
        return propertiesAttributes;
    }

    public void setPropertiesAttributes(List<SkuAttribute> propertiesAttributes) {
        this.propertiesAttributes = propertiesAttributes;
    }

    /**
     * A copy with its own attribute lists, so changing the copy's choice leaves this SKU alone.
     */
    @Override
    public Sku clone() {
        try {
            // super.clone copies every field as is, so until they are replaced below both lists
            // still point at this SKU's own lists.
            Sku sku = (Sku) super.clone();
            // New SkuAttribute objects are built, so setting a value on the copy's pairs leaves
            // this SKU's pairs alone; a null list becomes an empty one in the copy.
            sku.attributes = new ArrayList<>();
            if (attributes != null) {
                for (SkuAttribute a : attributes) {
                    sku.attributes.add(new SkuAttribute(a.getKey(), a.getValue()));
                }
            }
            // A new list holding the same SkuAttribute objects: adding to or removing from the
            // copy's list stays separate, but changing a shared pair shows in both; null stays
            // null.
            sku.propertiesAttributes = propertiesAttributes == null ? null : new ArrayList<>(propertiesAttributes);
            return sku;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while Sku implements Cloneable; wrapping it keeps clone free of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}

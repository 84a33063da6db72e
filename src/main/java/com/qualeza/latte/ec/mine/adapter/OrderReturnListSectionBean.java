/*
 * Holds one row of an after-sale order list for a sectioned recycler adapter, built on
 * SectionEntity. A row is either a header, made by the (isHeader, header) constructor, or a
 * content row that carries a list of MultipleItemEntity passed to the superclass. Content rows
 * also hold per-order state: ids, status, logistics number, visibility and cancel flags, deadline
 * text and an optional OrderReturnLevelBean. All of this state is plain fields behind getters and
 * setters. Nothing is checked or derived except that getTime and getOrder turn null into an empty
 * string.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 订单Bean
 */


public class OrderReturnListSectionBean extends SectionEntity<ArrayList<MultipleItemEntity>> {

    private int id;//id

    private String time;//取消的截止时间

    private String order;//取消售后订单

    private String afterName;//取消售后的名字

    private int order_type;//取消售后的类型

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    private int is_read;

    private boolean isAfter;//是否过售后

    private int itemId;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean isAfter() {
        return isAfter;
    }

    public void setAfter(boolean after) {
        isAfter = after;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        // Returns an empty string rather than null when no time was set, so callers can hand it
        // straight to a TextView or test it for emptiness.
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrder() {
        // Null is mapped to an empty string here as in getTime. getAfterName, getLogistics_sn and
        // getSaleOverDesc do no such mapping and may return null.
        return order == null ? "" : order;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getLogistics_sn() {
        return logistics_sn;
    }

    public void setLogistics_sn(String logistics_sn) {
        this.logistics_sn = logistics_sn;
    }

    private String logistics_sn;

    /**
     * The content-row constructors all pass the item list to SectionEntity as the row's payload.
     * Fields they don't take keep Java defaults: 0, false or null.
     */
    public OrderReturnListSectionBean(int id, boolean isAfter, ArrayList<MultipleItemEntity> sectionContentItemEntity) {
        super(sectionContentItemEntity);
        this.id = id;
        this.isAfter = isAfter;
    }

    /**
     * This overload and the next differ only in where itemId sits relative to isAfter, so callers
     * must match the argument order. Both set the same three fields.
     */
    public OrderReturnListSectionBean(int id, int itemId, boolean isAfter, ArrayList<MultipleItemEntity> sectionContentItemEntity) {
        super(sectionContentItemEntity);
        this.id = id;
        this.itemId = itemId;
        this.isAfter = isAfter;
    }

    public OrderReturnListSectionBean(int id, boolean isAfter, int itemId, ArrayList<MultipleItemEntity> sectionContentItemEntity) {
        super(sectionContentItemEntity);
        this.id = id;
        this.isAfter = isAfter;
        this.itemId = itemId;
    }

    /**
     * The fullest content constructor. isGone comes after the item list, unlike the other
     * parameters, and logistics_sn may be null.
     */
    public OrderReturnListSectionBean(int id, boolean isAfter, int itemId, int status, String logistics_sn, ArrayList<MultipleItemEntity> sectionContentItemEntity, boolean isGone) {
        super(sectionContentItemEntity);
        this.id = id;
        this.isAfter = isAfter;
        this.itemId = itemId;
        this.status = status;
        this.logistics_sn = logistics_sn;
        this.isGone = isGone;
    }

    /**
     * Builds a header row. The id, flags and item list are left unset, so only the header text
     * from SectionEntity is meaningful.
     */
    public OrderReturnListSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content row with only the item list. Every other field stays at its default until a setter
     * is called.
     */
    public OrderReturnListSectionBean(ArrayList<MultipleItemEntity> sectionContentItemEntity) {
        super(sectionContentItemEntity);
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    private boolean isGone;

    public String getAfterName() {
        return afterName;
    }

    public void setAfterName(String afterName) {
        this.afterName = afterName;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    private boolean isCancel;//是否显示取消按钮


    public OrderReturnLevelBean getBean() {
        return bean;
    }

    public void setBean(OrderReturnLevelBean bean) {
        this.bean = bean;
    }

    /**
     * Optional extra payload attached through setBean. It is null unless set, and getBean returns
     * it as-is.
     */
    private OrderReturnLevelBean bean;

    public boolean isOverReturn() {
        return isOverReturn;
    }

    public void setOverReturn(boolean overReturn) {
        isOverReturn = overReturn;
    }

    private boolean isOverReturn;//是否过售后的时间

    public String getSaleOverDesc() {
        return saleOverDesc;
    }

    public void setSaleOverDesc(String saleOverDesc) {
        this.saleOverDesc = saleOverDesc;
    }

    private String saleOverDesc;

    /**
     * Static nested holder with public mutable fields and no accessors. Code reads and writes the
     * extend_ fields directly; the int fields default to 0 and the String fields to null.
     */
    public static class OrderReturnLevelBean {

        public String extend_1;
        public String extend_2;
        public String extend_3;
        public int extend_4;
        public String extend_5;
        public String extend_6;
        public int extend_7;
        public String extend_9;

    }

}

/*
 * Chooses fixed label strings by prefix and suffix checks on node_type. A null type gets the
 * order-number label and the default second-line label.
 */
package com.qualeza.latte.ec.config.util;

/**
 * Labels of an order or after-sales message row by the message's node_type (ext.node_type of
 * v1/message/get-message-list): the label before the number and the label before the second
 * line, whose text decides whether that line shows the amount.
 */
public final class NodeUtil {

    private NodeUtil() {
    }

    private static boolean isSale(String nodeType) {
        // Only a "sale" prefix selects the after-sales label, so "sale_refund" gets it and
        // "order_refund" does not.
        return nodeType != null && nodeType.startsWith("sale");
    }

    public static String getCoverTitle(String nodeType) {
        return isSale(nodeType) ? "售后单号：" : "订单编号：";
    }

    /** A refund or payment node shows the amount; the others the goods' type. */
    public static String getCoverSubTitle(String nodeType) {
        if (nodeType == null) return "商品类型：";
        if (nodeType.endsWith("refund")) return "退款金额：";
        // Only suffixes are checked, so "order_pay" and "order_send" get the same label.
        if (nodeType.endsWith("pay") || nodeType.endsWith("send")) return "订单金额：";
        return "商品类型：";
    }
}

/*
 * Holds the string names sent as the action of a statistics point; the class has only constants
 * and is never instantiated for state.
 */
package com.qualeza.latte.ec.statistic.action;

/**
 * Action names of the statistics points (the "function" of addCollection).
 */
public final class StatisticAction {
    public static final String ACTION_VIEW = "view";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_SHARE = "share";
    /**
     * add_card is the add-to-cart action, whose payload is a NumberData.
     */
    public static final String ACTION_ADD_CARD = "add_card";
    public static final String ACTION_BUY = "buy";
    public static final String ACTION_SUBMIT_ORDER = "submit_order";
    public static final String ACTION_PAY = "pay";
    public static final String ACTION_SEARCH = "search";
    /**
     * stay is sent with a TimeData giving the entry and exit times.
     */
    public static final String ACTION_STAY = "stay";
    public static final String ACTION_DIRECT_LEAVE = "direct_leave";
}

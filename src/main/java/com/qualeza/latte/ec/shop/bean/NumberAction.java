/*
 * Plain holder of three order counts; each is 0 until set.
 */
package com.qualeza.latte.ec.shop.bean;

/** Order counts of a team order list (in progress, finished, closed), posted to its screen's tabs. */
public class NumberAction {
    public int ing_count;
    public int finish_count;
    public int close_count;
}

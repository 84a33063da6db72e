/*
 * The two callbacks use different types: a line's amount comes as a double, the selected total as
 * a String.
 */
package com.qualeza.latte.ec.cart;

/**
 * Cart adapter callbacks: a line's amount changed, or the selection changed (new selected total).
 */
public interface ICartItemListener {

    void onItemClick(double itemTotalPrice);

    void onItemSelected(String itemPrice);
}

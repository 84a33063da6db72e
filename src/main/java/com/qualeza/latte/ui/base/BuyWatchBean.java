/*
 * Data holder carrying a single id string, through AutoConverObject.
 */
package com.qualeza.latte.ui.base;

public class BuyWatchBean extends AutoConverObject {

    public String id;

}

/*
 * Holds one MultipleItemEntity together with an int position; it has no behaviour.
 */
package com.qualeza.latte.ec.main.convert.BP;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class SortList {
    public MultipleItemEntity item;
    public int r_position;//item的位置
}

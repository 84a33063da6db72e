package com.qualeza.latte.ec.shop.adapter;

/**
 * Callback for moving an item from one position to another, for example during a drag reorder.
 */
public interface OpenationData {

    /**
     * 交换位置
     *
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}

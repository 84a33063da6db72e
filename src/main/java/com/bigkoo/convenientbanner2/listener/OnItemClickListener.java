/*
 * Callback contract reporting a click on the item at a given position.
 */
package com.bigkoo.convenientbanner2.listener;

/**
 * item点击监听接口
 */

public interface OnItemClickListener {

    void onItemClick(int position);
}

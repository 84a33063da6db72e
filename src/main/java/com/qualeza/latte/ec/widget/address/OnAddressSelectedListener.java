package com.qualeza.latte.ec.widget.address;

import com.qualeza.latte.ec.bean.ChooseArea;

/**
 * Told the areas picked in the address picker, from the province down; a level the area list has
 * no entries for is null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village);
}

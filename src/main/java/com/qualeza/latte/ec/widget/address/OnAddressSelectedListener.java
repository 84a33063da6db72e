/*
 * Callback that gets one area per level from AddressSelector, with null for every level the choice
 * did not reach.
 */
package com.qualeza.latte.ec.widget.address;

import com.qualeza.latte.ec.bean.ChooseArea;

/**
 * Told the chosen areas once the last level is picked; levels not reached are null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village);
}

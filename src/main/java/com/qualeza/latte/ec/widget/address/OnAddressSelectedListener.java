package com.qualeza.latte.ec.widget.address;

import com.qualeza.latte.ec.bean.ChooseArea;

/**
 * Told the areas chosen in an AddressSelector, from province down; levels not reached are null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village);
}

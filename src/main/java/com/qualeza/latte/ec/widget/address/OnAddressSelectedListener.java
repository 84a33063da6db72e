package com.qualeza.latte.ec.widget.address;

import com.qualeza.latte.ec.bean.ChooseArea;

/** Told the areas chosen, from the province down; levels below the last one chosen are null. */
public interface OnAddressSelectedListener {
    void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village);
}

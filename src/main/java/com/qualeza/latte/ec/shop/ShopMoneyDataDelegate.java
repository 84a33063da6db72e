/*
 * Fragment that inflates the delegate_shop_money_data layout; onBindView is empty, so no data
 * loading or view wiring happens here.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.View;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcFragment;

/**
 * @describe 资金-资金数据
 */

public class ShopMoneyDataDelegate extends BaseEcFragment {

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_money_data;
    }

    public static ShopMoneyDataDelegate newInstance() {
        return new ShopMoneyDataDelegate();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }
}

/*
 * Hosts a ShopCartDelegate fragment created with argument 2, replacing whatever fragment occupies
 * the R.id.fragment container in activity_shop_cart.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;

public class ShopCartActivity extends BaseEcActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        ShopCartDelegate shopCartDelegate=ShopCartDelegate.newInstance(2);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment,shopCartDelegate).commit();
    }
}

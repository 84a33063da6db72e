/*
 * Activity subclass whose setLayout returns 0 and whose onBindView does nothing with the saved
 * state.
 */
package com.qualeza.latte.ec.game;

import android.os.Bundle;

import com.qualeza.latte.ui.base.BaseEcActivity;

public class Double11Delegate extends BaseEcActivity {
    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}

/*
 * Shows the static frag_scan_shopper layout inside the shared fragment base; nothing is bound or
 * loaded.
 */
package com.qualeza.latte.ec.share;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcFragment;

public class ShareScanShopperFragment extends BaseEcFragment {

    public static ShareScanShopperFragment newInstance() {
        Bundle args = new Bundle();

        ShareScanShopperFragment fragment = new ShareScanShopperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_scan_shopper;
    }

    /**
     * Left empty, so the screen shows only what the layout itself declares and keeps no state
     * across recreation.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

    }


}

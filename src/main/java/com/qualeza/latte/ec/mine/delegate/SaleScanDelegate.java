/*
 * An activity that inflates the sale-scan layout and, when bound, places a new ScannerDelegate
 * fragment into the container with id fragment.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.scanner.ScannerDelegate;

public class SaleScanDelegate extends BaseEcActivity {
    @Override
    public int setLayout() {

        return R.layout.delegate_sale_scan_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // replace swaps out whatever fragment the container already holds, so rebinding does not
        // stack scanners.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new ScannerDelegate()).commit();
    }

    @Override
    public int getCrashScene() {
        return 172651;
    }
}

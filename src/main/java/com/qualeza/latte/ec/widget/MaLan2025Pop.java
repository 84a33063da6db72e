/*
 * Shows the fixed pop_malan_2025_layout in a BaseHeightPopWindow, with no views bound and no
 * listeners set.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;

import com.qualeza.latte.ec.R;

public class MaLan2025Pop extends BaseHeightPopWindow {

    private Context context;

    public MaLan2025Pop(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.pop_malan_2025_layout);
    }
}

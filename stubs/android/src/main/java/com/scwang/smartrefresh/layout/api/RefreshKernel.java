// Stand-in for SmartRefreshLayout 1.x: RefreshKernel (what a header may ask of its layout).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * SmartRefreshLayout's kernel also offers calls such as animSpinner and request methods; this stub
 * keeps only these three.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);
}

package com.qualeza.latte.ec.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacing of a goods grid that XCouponDelegate keeps a field of; its goods list lays itself
 * out without one, so this adds no offsets of its own.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
}
